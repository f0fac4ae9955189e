/*
 * Holds one saved scan as plain mutable fields: the time, the result text and the scan image. The
 * image is kept as raw bytes, so Gson stores it beside the text.
 */
package net.daltario.android.app.qrcode.historyMaintance;

/**
 * One history or favourite entry. Gson writes these fields, under these names, as the entries of
 * the history files.
 */
public class HistoryPojo {
	private String time;
	private String resultDetails;
	/**
	 * Gson writes a byte array as a JSON array of numbers, one per byte.
	 */
	private byte[] scanImage;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getResultDetails() {
		return resultDetails;
	}

	public void setResultDetails(String resultDetails) {
		this.resultDetails = resultDetails;
	}

	public byte[] getScanImage() {
		return scanImage;
	}

	public void setScanImage(byte[] scanImage) {
		this.scanImage = scanImage;
	}
}
