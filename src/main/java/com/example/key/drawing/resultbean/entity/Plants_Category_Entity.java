/*
 * Mutable bean with twenty-four string fields for one plant record. It covers names, family and
 * basic information, care conditions such as temperature, light, water, humidity, fertilizer and
 * soil, three picture strings and an address string. Every value, numeric ones included, is kept
 * as a string, so no unit, range or format is enforced. Accessors pass values straight through,
 * and toString lists them all.
 */
package com.example.key.drawing.resultbean.entity;

public class Plants_Category_Entity {

	private String chinesename;// 植物信息接口数据
	private String latinname;
	private String pinyinname;
	private String family;
	private String baseinfo;
	private String modeofreproduction;
	/**
	 * This alias is a plant field and is unrelated to the push alias in SetPush.
	 */
	private String alias;
	/**
	 * Temperatures are strings, so a value such as a range with units is stored exactly as
	 * received.
	 */
	private String growthtemperature;
	private String flowerlanguage;
	private String suitabletemperature;
	private String overwinteringtemperature;
	/**
	 * Light, water level and humidity are free text, not numbers, and no comparison or range check
	 * happens here.
	 */
	private String lightillumination;
	private String waterlevel;
	private String humidity;
	private String fertilizer;
	private String soil;
	private String hydroponics;
	private String pestis;
	private String environmentaleffects;
	private String placingposition;
	/**
	 * Three fixed picture slots rather than a list, so a record holds at most three images.
	 */
	private String picture1;
	private String picture2;
	private String picture3;
	/**
	 * httpaddress is declared last and its accessors come after toString, but toString still
	 * prints it.
	 */
	private String httpaddress;

	
	/**
	 * Getters and setters store and return values unchanged, with nothing trimmed or validated,
	 * and null is accepted.
	 */
	public String getChinesename() {
		return chinesename;
	}

	public void setChinesename(String chinesename) {
		this.chinesename = chinesename;
	}

	public String getLatinname() {
		return latinname;
	}

	public void setLatinname(String latinname) {
		this.latinname = latinname;
	}

	public String getPinyinname() {
		return pinyinname;
	}

	public void setPinyinname(String pinyinname) {
		this.pinyinname = pinyinname;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getBaseinfo() {
		return baseinfo;
	}

	public void setBaseinfo(String baseinfo) {
		this.baseinfo = baseinfo;
	}

	public String getModeofreproduction() {
		return modeofreproduction;
	}

	public void setModeofreproduction(String modeofreproduction) {
		this.modeofreproduction = modeofreproduction;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getGrowthtemperature() {
		return growthtemperature;
	}

	public void setGrowthtemperature(String growthtemperature) {
		this.growthtemperature = growthtemperature;
	}

	public String getFlowerlanguage() {
		return flowerlanguage;
	}

	public void setFlowerlanguage(String flowerlanguage) {
		this.flowerlanguage = flowerlanguage;
	}

	public String getSuitabletemperature() {
		return suitabletemperature;
	}

	public void setSuitabletemperature(String suitabletemperature) {
		this.suitabletemperature = suitabletemperature;
	}

	public String getOverwinteringtemperature() {
		return overwinteringtemperature;
	}

	public void setOverwinteringtemperature(String overwinteringtemperature) {
		this.overwinteringtemperature = overwinteringtemperature;
	}

	public String getLightillumination() {
		return lightillumination;
	}

	public void setLightillumination(String lightillumination) {
		this.lightillumination = lightillumination;
	}

	public String getWaterlevel() {
		return waterlevel;
	}

	public void setWaterlevel(String waterlevel) {
		this.waterlevel = waterlevel;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getFertilizer() {
		return fertilizer;
	}

	public void setFertilizer(String fertilizer) {
		this.fertilizer = fertilizer;
	}

	public String getSoil() {
		return soil;
	}

	public void setSoil(String soil) {
		this.soil = soil;
	}

	public String getHydroponics() {
		return hydroponics;
	}

	public void setHydroponics(String hydroponics) {
		this.hydroponics = hydroponics;
	}

	public String getPestis() {
		return pestis;
	}

	public void setPestis(String pestis) {
		this.pestis = pestis;
	}

	public String getEnvironmentaleffects() {
		return environmentaleffects;
	}

	public void setEnvironmentaleffects(String environmentaleffects) {
		this.environmentaleffects = environmentaleffects;
	}

	public String getPlacingposition() {
		return placingposition;
	}

	public void setPlacingposition(String placingposition) {
		this.placingposition = placingposition;
	}

	public String getPicture1() {
		return picture1;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public String getPicture2() {
		return picture2;
	}

	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}

	public String getPicture3() {
		return picture3;
	}

	public void setPicture3(String picture3) {
		this.picture3 = picture3;
	}

	/**
	 * Lists the fields in declaration order and prints unset ones as the text null.
	 */
	@Override
	public String toString() {
		return "{chinesename=" + chinesename + ", latinname=" + latinname
				+ ", pinyinname=" + pinyinname + ", family=" + family
				+ ", baseinfo=" + baseinfo + ", modeofreproduction="
				+ modeofreproduction + ", alias=" + alias
				+ ", growthtemperature=" + growthtemperature
				+ ", flowerlanguage=" + flowerlanguage
				+ ", suitabletemperature=" + suitabletemperature
				+ ", overwinteringtemperature=" + overwinteringtemperature
				+ ", lightillumination=" + lightillumination + ", waterlevel="
				+ waterlevel + ", humidity=" + humidity + ", fertilizer="
				+ fertilizer + ", soil=" + soil + ", hydroponics="
				+ hydroponics + ", pestis=" + pestis
				+ ", environmentaleffects=" + environmentaleffects
				+ ", placingposition=" + placingposition + ", picture1="
				+ picture1 + ", picture2=" + picture2 + ", picture3="
				+ picture3 + ", httpaddress=" + httpaddress + "}";
	}

	/**
	 * Accessors for the last field, placed after toString and working the same as the others.
	 */
	public String getHttpaddress() {
		return httpaddress;
	}

	public void setHttpaddress(String httpaddress) {
		this.httpaddress = httpaddress;
	}

}
