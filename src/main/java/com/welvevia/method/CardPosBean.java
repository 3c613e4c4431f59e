/*
 * Serializable holder for one card read: card number, encrypted track 2 and track 3 data, expiry,
 * card sequence and IC numbers, service code, entry mode and an IC-card flag. Every field except
 * isIcc is a String, and each stays null (or false) until its setter runs.
 */
package com.welvevia.method;

import java.io.Serializable;

public class CardPosBean implements Serializable {
	/**
	 * A serialized copy only deserializes into this class while this id matches the id it was
	 * written with.
	 */
	private static final long serialVersionUID = 2300544321258483455L;
	/**
	 * type and swipeType are separate free-form strings; nothing in this class ties them to
	 * CardMachineType.
	 */
	private String type;
	private String cardNumber;// 卡号
	private String encTrack2;// 磁道2加密数据
	private String encTrack3;// 磁道3加密数据
	private String pointService;// 服务点的输入方式码
	private String ic;// IC序列号
	private String cardExpDate;// 卡有效期
	private String cardSn;// 卡序列号
	/**
	 * Stored as a String, so a caller that needs the length as a number must parse it.
	 */
	private String track2Length;
	private String serviceCode;
	/**
	 * Exposed as isIcc() and setIcc(), the boolean bean naming, not as getIsIcc.
	 */
	private boolean isIcc;
	private String swipeType;
	public String getSwipeType() {
		return swipeType;
	}

	public void setSwipeType(String swipeType) {
		this.swipeType = swipeType;
	}

	public boolean isIcc() {
		return isIcc;
	}

	public void setIcc(boolean icc) {
		isIcc = icc;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getTrack2Length() {
		return track2Length;
	}

	public void setTrack2Length(String track2Length) {
		this.track2Length = track2Length;
	}

	public String getType() {
		return type;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getEncTrack2() {
		return encTrack2;
	}

	public String getEncTrack3() {
		return encTrack3;
	}

	public String getPointService() {
		return pointService;
	}

	public void setPointService(String pointService) {
		this.pointService = pointService;
	}

	public String getIc() {
		return ic;
	}

	public void setIc(String ic) {
		this.ic = ic;
	}

	public String getCardExpDate() {
		return cardExpDate;
	}

	public void setCardExpDate(String cardExpDate) {
		this.cardExpDate = cardExpDate;
	}

	public String getCardSn() {
		return cardSn;
	}

	public void setCardSn(String cardSn) {
		this.cardSn = cardSn;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setEncTrack2(String encTrack2) {
		this.encTrack2 = encTrack2;
	}

	public void setEncTrack3(String encTrack3) {
		this.encTrack3 = encTrack3;
	}
}
