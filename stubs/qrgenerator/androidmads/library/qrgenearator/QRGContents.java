/*
 * Stand-in for the QR code library that KlasorLinklePaylasDialog imports, which no registry here serves: the
 * content types that QRGEncoder takes.
 */
package androidmads.library.qrgenearator;

public class QRGContents {
    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }
}
