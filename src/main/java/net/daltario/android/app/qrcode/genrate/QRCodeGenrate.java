/*
 * Declares an empty class with no fields or methods.
 */
package net.daltario.android.app.qrcode.genrate;

public class QRCodeGenrate {
}
