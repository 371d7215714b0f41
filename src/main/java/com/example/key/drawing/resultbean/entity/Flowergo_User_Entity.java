/*
 * Mutable bean for a user record with sixteen fields. It holds identity and contact strings, a
 * secret and a userkey, and int sex, level, activity score and login way. Birthday and
 * registration time are kept as strings. Each accessor reads or writes its field directly, with no
 * checks.
 */
package com.example.key.drawing.resultbean.entity;

public class Flowergo_User_Entity {
	private String userid;
	private String nickname ;
	/**
	 * Int fields default to 0 when never set, which reads the same as an explicit 0.
	 */
	private int sex;
	private String portrait;
	private String mailaddress;
	private int level ;
	private int activescore;
	private String phone;
	private String qq;
	private String weixin ;
	private String weibo ;
	private String secret ;
	private String userkey;
	/**
	 * Dates stay plain strings, and no parsing or format check happens here.
	 */
	private String birthday ;
	private String registertime ;
	private int loginway ;
	
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getPortrait() {
		return portrait;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public String getMailaddress() {
		return mailaddress;
	}
	public void setMailaddress(String mailaddress) {
		this.mailaddress = mailaddress;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getActivescore() {
		return activescore;
	}
	public void setActivescore(int activescore) {
		this.activescore = activescore;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * The accessor names use QQ while the field is qq, so JavaBeans introspection sees a property
	 * named QQ.
	 */
	public String getQQ() {
		return qq;
	}
	public void setQQ(String qq) {
		this.qq = qq;
	}
	public String getWeixin() {
		return weixin;
	}
	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}
	public String getWeibo() {
		return weibo;
	}
	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}
	public String getSecret() {
		return secret;
	}
	public void setSecret(String secret) {
		this.secret = secret;
	}
	public String getUserkey() {
		return userkey;
	}
	public void setUserkey(String userkey) {
		this.userkey = userkey;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getRegistertime() {
		return registertime;
	}
	public void setRegistertime(String registertime) {
		this.registertime = registertime;
	}
	public int getLoginway() {
		return loginway;
	}
	public void setLoginway(int loginway) {
		this.loginway = loginway;
	}
	/**
	 * Prints every field, including secret and userkey, and shows null fields as the text null.
	 */
	@Override
	public String toString() {
		return "Flowergo_User_Entity [userid=" + userid + ", nickname="
				+ nickname + ", sex=" + sex + ", portrait=" + portrait
				+ ", mailaddress=" + mailaddress + ", level=" + level
				+ ", activescore=" + activescore + ", phone=" + phone + ", qq="
				+ qq + ", weixin=" + weixin + ", weibo=" + weibo + ", secret="
				+ secret + ", userkey=" + userkey + ", birthday=" + birthday
				+ ", registertime=" + registertime + ", loginway=" + loginway
				+ "]";
	}
	
}
