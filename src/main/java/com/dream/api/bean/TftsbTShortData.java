/*
 * Holds one short-data message as a mutable bean: the called party's addressing, the payload
 * bytes, delivery options and an optional forward address. Values come in through the setters or
 * through one of the two value constructors. Nothing is checked or derived, and each getter
 * returns exactly what was last stored. The shorter constructor covers the plain case and
 * delegates to the full one, leaving every delivery and forward field at 0 and forwardESN null.
 */
package com.dream.api.bean;

public class TftsbTShortData {
	private int callType;
	private int calledIdType;
	private int ssi;
	private int mcc;
	private int mnc;
	private int sna;
	private int tlUsed;
	/**
	 * The array is kept by reference: the constructor and setData store the caller's array and
	 * getData returns that same array, so a change made on either side shows through.
	 */
	private byte[] data;
	private String esn;
	
	/**
	 * These delivery options stay 0 when the shorter constructor or the no-argument constructor is
	 * used, unless a setter changes them.
	 */
	private int deliveryReportRequest;
	private int serviceSelection;
	private int storageForwardControl;
	private int validityPeriod;
	
	/**
	 * The forward-address fields are all 0, with forwardESN null, unless a setter or the full
	 * constructor sets them.
	 */
	private int forwardAddressType;
	private int forwardSNA;
	private int forwardSsi;
	private int forwardMcc;
	private int forwardMnc;
	private String forwardESN;
	/**
	 * Set last in the full constructor, and left out of toString output.
	 */
	private int SubID;

	public int getCallType() {
		return callType;
	}

	public int getCalledIdType() {
		return calledIdType;
	}

	public byte[] getData() {
		return data;
	}

	public int getDeliveryReportRequest() {
		return deliveryReportRequest;
	}

	public String getEsn() {
		return esn;
	}

	public int getForwardAddressType() {
		return forwardAddressType;
	}

	public String getForwardESN() {
		return forwardESN;
	}

	public int getForwardMcc() {
		return forwardMcc;
	}

	public int getForwardMnc() {
		return forwardMnc;
	}

	public int getForwardSNA() {
		return forwardSNA;
	}

	public int getForwardSsi() {
		return forwardSsi;
	}

	public int getMcc() {
		return mcc;
	}

	public int getMnc() {
		return mnc;
	}

	public int getServiceSelection() {
		return serviceSelection;
	}

	public int getSna() {
		return sna;
	}

	public int getSsi() {
		return ssi;
	}

	public int getStorageForwardControl() {
		return storageForwardControl;
	}

	public int getSubId() {
		return SubID;
	}

	public int getTlUsed() {
		return tlUsed;
	}

	public int getValidityPeriod() {
		return validityPeriod;
	}

	public void setCallType(int callType) {
		this.callType = callType;
	}

	public void setCalledIdType(int calledIdType) {
		this.calledIdType = calledIdType;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setDeliveryReportRequest(int deliveryReportRequest) {
		this.deliveryReportRequest = deliveryReportRequest;
	}

	public void setEsn(String esn) {
		this.esn = esn;
	}

	public void setForwardAddressType(int forwardAddressType) {
		this.forwardAddressType = forwardAddressType;
	}

	public void setForwardESN(String forwardESN) {
		this.forwardESN = forwardESN;
	}

	public void setForwardMcc(int forwardMcc) {
		this.forwardMcc = forwardMcc;
	}

	public void setForwardMnc(int forwardMnc) {
		this.forwardMnc = forwardMnc;
	}

	public void setForwardSNA(int forwardSNA) {
		this.forwardSNA = forwardSNA;
	}

	public void setForwardSsi(int forwardSsi) {
		this.forwardSsi = forwardSsi;
	}

	public void setMcc(int mcc) {
		this.mcc = mcc;
	}

	public void setMnc(int mnc) {
		this.mnc = mnc;
	}

	public void setServiceSelection(int serviceSelection) {
		this.serviceSelection = serviceSelection;
	}

	public void setSna(int sna) {
		this.sna = sna;
	}

	public void setSsi(int ssi) {
		this.ssi = ssi;
	}

	public void setStorageForwardControl(int storageForwardControl) {
		this.storageForwardControl = storageForwardControl;
	}

	public void setSubId(int subId) {
		SubID = subId;
	}

	public void setTlUsed(int tlUsed) {
		this.tlUsed = tlUsed;
	}

	public void setValidityPeriod(int validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	@Override
	public String toString() {
		// Lists most fields but leaves out mcc, mnc and SubID. The data array is concatenated as a
		// reference, so it shows the array's type and identity hash rather than its bytes, and a
		// null string or array prints as the text null.
		return "TftsbTShortData [callType=" + callType + ", calledIdType="
				+ calledIdType + ", ssi=" + ssi + ", sna=" + sna + ", tlUsed="
				+ tlUsed + ", data=" + data + ", esn=" + esn
				+ ", deliveryReportRequest=" + deliveryReportRequest
				+ ", serviceSelection=" + serviceSelection
				+ ", storageForwardControl=" + storageForwardControl
				+ ", validityPeriod=" + validityPeriod + ", forwardAddressType="
				+ forwardAddressType + ", forwardSNA=" + forwardSNA
				+ ", forwardSsi=" + forwardSsi + ", forwardMcc=" + forwardMcc
				+ ", forwardMnc=" + forwardMnc + ", forwardESN=" + forwardESN
				+ "]";
	}

	/**
	 * Every int starts at 0, and data and both strings start null, until the setters are called.
	 */
	public TftsbTShortData() {
	}
	
	/**
	 * The parameter order differs from the full constructor: here subId comes before tlUsed and
	 * esn before data, and the delegating call puts them back in place. For example, (1, 2, 100,
	 * 460, 0, 5, 7, 3, "E", bytes) gives ssi 100, sna 5, subId 7, tlUsed 3 and esn "E", with every
	 * delivery and forward field 0.
	 */
	public TftsbTShortData(int callType, int calledIdType, int ssi, int mcc, int mnc, int sna, int subId, int tlUsed, String esn, byte[] data) {
		this(callType, calledIdType, ssi, mcc, mnc, sna, tlUsed, data, esn, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, subId);
	}
	
	/**
	 * Each argument is copied into its field with no range check, so negative or unexpected codes
	 * are kept exactly as given.
	 */
	public TftsbTShortData(int callType, int calledIdType, int ssi, int mcc, int mnc, int sna, int tlUsed,
			byte[] data, String esn, int deliveryReportRequest, int serviceSelection,
			int storageForwardControl, int validityPeriod, int forwardAddressType, int forwardSNA, int forwardSsi,
			int forwardMcc, int forwardMnc, String forwardESN, int subID) {

		this.callType = callType;
		this.calledIdType = calledIdType;
		this.ssi = ssi;
		this.mcc = mcc;
		this.mnc = mnc;
		this.sna = sna;
		this.tlUsed = tlUsed;
		this.data = data;
		this.esn = esn;
		this.deliveryReportRequest = deliveryReportRequest;
		this.serviceSelection = serviceSelection;
		this.storageForwardControl = storageForwardControl;
		this.validityPeriod = validityPeriod;
		this.forwardAddressType = forwardAddressType;
		this.forwardSNA = forwardSNA;
		this.forwardSsi = forwardSsi;
		this.forwardMcc = forwardMcc;
		this.forwardMnc = forwardMnc;
		this.forwardESN = forwardESN;
		SubID = subID;
	}
}
