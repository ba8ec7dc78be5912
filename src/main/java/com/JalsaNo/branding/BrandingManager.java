/*
 * Maps the running app's package name to the Brand implementation whose settings the app uses.
 * Each package is a public String constant, and getBranding compares JalsaNoMain.packageName
 * against them in a fixed chain, returning a fresh brand object for the first match. An
 * unrecognised name falls through to GeneralAvailability, the same class the GA package receives.
 * The class keeps no state of its own; its only input is the static JalsaNoMain.packageName.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Main.JalsaNoMain;

public class BrandingManager {

	/**
	 * Two constants hold the same package string, and getBranding compares only against
	 * GA_PACKAGE.
	 */
	public static final String	GA_PACKAGE						=	"com.JalsaNo.Main" ;
	public static final String	GA_PACKAGENAME					=	"com.JalsaNo.Main" ;
	public static final String	PAGER_PACKAGE					=	"com.JalsaNo.pager" ;
	public static final String	CLARO_PACKAGE					=	"com.JalsaNo.Main.claro" ;
	public static final String	CLARO_CA_PACKAGE				=	"com.JalsaNo.Main.claroCA" ;
	public static final String	CLARO_PTX_PACKAGE				=	"com.JalsaNo.Main.claroptx" ;
	public static final String	CLARO_EQUADOR_PACKAGE			=	"com.JalsaNo.Main.claroEquador" ;
	public static final String	CLARO_COLOMBIA_PACKAGE			=	"com.JalsaNo.Main.claroColombia" ;
	public static final String	Vodacom_PACKAGE					=	"com.JalsaNo.Main.Vodacom" ; 
	public static final String	ORANGE_PACKAGE					=	"com.JalsaNo.Main.Orange" ;
	public static final String	Partner_PACKAGE					=	"com.JalsaNo.Main.partner" ;
	public static final String	Partner_PACKAGE_GOOGLE			=	"com.JalsaNo.Main.partnerptt" ;
	public static final String	NOVA_TALK_PACKAGE				=	"com.JalsaNo.Main.NovaTalk" ;
	public static final String	KCELL_PACKAGE					=	"com.JalsaNo.Main.Kcell" ;
	public static final String 	TURKCELL_PACKAGE				=	"com.JalsaNo.Main.Turkcell" ;
	public static final String 	BUPA_PACKAGE					=	"com.JalsaNo.Main.bupa" ;
	/**
	 * TEAMVOX_PACKAGE and TEAMVOXPTT_PACKAGE are outside the com.JalsaNo namespace. Both
	 * resolve to TeamVOX.
	 */
	public static final String	TEAMVOX_PACKAGE					=	"net.servitron" ;
	public static final String	HotMobile_PACKAGE				=	"com.JalsaNo.Main.hotmobile" ;
	public static final String	TEAMVOXPTT_PACKAGE				=	"net.servitron.teamvoxptt" ;
	public static final String	INSTACOM_PACKAGE				=	"com.JalsaNo.Main.instacom" ;
	public static final String	PUSHCOM_PACKAGE					=	"com.JalsaNo.Main.pushcom" ;
	public static final String	TELCEL_PACKAGE					=	"com.PushTelcel.Main" ;
	public static final String	ZAIN_PACKAGE					=	"com.JalsaNo.Main.zain" ;
	public static final String 	GENESIS_PACKAGE					=	"com.JalsaNo.Main.genesis" ;
	/**
	 * Several constants, this one among them, use a different root from com.JalsaNo.Main; nothing
	 * in getBranding depends on a shared prefix.
	 */
	public static final String 	TELUS_CANADA_PACKAGENAME		=	"com.telus.teluslink" ;
	public static final String 	AIRACOM_PACKAGE					=	"com.JalsaNo.Main.airacom" ;
	public static final String 	FLASHCOM_PACKAGE				=	"com.JalsaNo.Main.FlashCom" ;
	public static final String 	NEXUS_TALK_PACKAGE				=	"com.JalsaNo.Main.NexusTalk" ;
	public static final String 	MTN_BUSINESS_PACKAGE			=	"com.JalsaNo.Main.MTNBusiness" ;
	public static final String 	WFM_PACKAGE						=	"com.JalsaNo.Main.wfm" ;
	public static final String 	CELLCOM_PACKAGE					=	"com.JalsaNo.Main.cellcom" ;
	public static final String 	GRAPEVINE_PACKAGE				=	"com.JalsaNo.Main.Grapevine" ;
	public static final String 	REDLINE_PACKAGE					=	"com.rdlcom.com.flextalk" ;
	public static final String 	HUBBCAT_PACKAGE					=	"com.JalsaNo.Main.hubbcat" ;
	public static final String 	VALLEY_CORP_PACKAGE				=	"com.valleycorp" ;
	public static final String 	TELKOM_BUSINESS_PACKAGE			=	"com.JalsaNo.Main.telkombusiness" ;

	/**
	 * Returns a new instance on every call and never returns null. JalsaNoMain.packageName
	 * must be set first, because a null name throws at the first comparison.
	 */
	public static Brand getBranding(){
		// Matching is whole-string, not prefix, so GA_PACKAGE does not capture the
		// com.JalsaNo.Main.* brand packages.
		if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.GA_PACKAGE)){
			// All package strings are distinct, so the first match is the only match; a new brand
			// can go anywhere in the chain as long as it comes before the final else.
			return new GeneralAvailability();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.TELCEL_PACKAGE)){
			// Branches differ in how they compare: this one and the others using equalsIgnoreCase
			// accept any letter case, while the equals branches need the exact case. For example,
			// "com.jalsano.main.wfm" still matches WFM_PACKAGE, but "com.jalsano.main.genesis"
			// fails the case-sensitive GENESIS_PACKAGE test and ends at GeneralAvailability.
			return new Telcel();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.PUSHCOM_PACKAGE)){
			return new Pushcom();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.CLARO_PACKAGE)){
			return new Claro();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.CLARO_EQUADOR_PACKAGE)){
			return new ClaroEquador();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.CLARO_COLOMBIA_PACKAGE)){
			return new ClaroColombia();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.GRAPEVINE_PACKAGE)){
			return new Grapevine();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.INSTACOM_PACKAGE)){
			return new Instacom();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.ORANGE_PACKAGE)){
			return new Orange();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.CLARO_PTX_PACKAGE)){
			return new ClaroPTX();
		}
		else if (JalsaNoMain.packageName.equals(TELUS_CANADA_PACKAGENAME)) {
			// From this branch on, the comparison is case-sensitive equals until the WFM_PACKAGE
			// branch, where equalsIgnoreCase resumes.
			return new Telus();
		}
		else if (JalsaNoMain.packageName.equals(BUPA_PACKAGE)) {
			return new Bupa();
		}
		else if (JalsaNoMain.packageName.equals(NOVA_TALK_PACKAGE)) {
			return new NovaTalk();
		}
		else if (JalsaNoMain.packageName.equals(KCELL_PACKAGE)) {
			return new Kcell();
		}
		else if (JalsaNoMain.packageName.equals(TURKCELL_PACKAGE)) {
			return new Turkcell();
		}
		else if (JalsaNoMain.packageName.equals(FLASHCOM_PACKAGE)) {
			return new FlashCom();
		}
		else if (JalsaNoMain.packageName.equals(REDLINE_PACKAGE)) {
			return new Redline();
		}
		else if (JalsaNoMain.packageName.equals(TEAMVOX_PACKAGE) || JalsaNoMain.packageName.equals(TEAMVOXPTT_PACKAGE)) {
			return new TeamVOX();
		}
		else if (JalsaNoMain.packageName.equals(NEXUS_TALK_PACKAGE)) {
			return new NexusTalk();
		}
		else if (JalsaNoMain.packageName.equals(MTN_BUSINESS_PACKAGE)) {
			return new MTNBusiness();
		}
		else if (JalsaNoMain.packageName.equals(Vodacom_PACKAGE)) {
			return new Vodacom();
		}
		else if (JalsaNoMain.packageName.equals(HotMobile_PACKAGE)) {
			return new HotMobile();
		}
		else if (JalsaNoMain.packageName.equals(Partner_PACKAGE) || JalsaNoMain.packageName.equals(Partner_PACKAGE_GOOGLE)) {
			// Either of the two package strings returns the same brand class; a third variant
			// needs another || test here.
			return new Partner();
		}
		else if (JalsaNoMain.packageName.equals(GENESIS_PACKAGE)) {
			return new Genesis();
		}
		else if (JalsaNoMain.packageName.equals(AIRACOM_PACKAGE)) {
			return new Airacom();
		}
		else if (JalsaNoMain.packageName.equals(PAGER_PACKAGE)) {
			return new Pager();
		}
		else if (JalsaNoMain.packageName.equals(CLARO_CA_PACKAGE)) {
			return new ClaroCA();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.WFM_PACKAGE)){
			// Case-insensitive matching resumes here, and this package maps to
			// WFMGeneralAvailability.
			return new WFMGeneralAvailability();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.HUBBCAT_PACKAGE)){
			return new Hubbcat();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.VALLEY_CORP_PACKAGE)){
			return new ValleyCorp();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.TELKOM_BUSINESS_PACKAGE)){
			return new TelkomBusiness();
		}
		else if(JalsaNoMain.packageName.equalsIgnoreCase(BrandingManager.ZAIN_PACKAGE)){
			// A new package needs both a constant above and a branch before the final else; a
			// constant alone changes nothing.
			return new Zain();
		}
		else{
			// Any name not listed, including one that fails an equals branch only on letter case,
			// gets GeneralAvailability's defaults. No error is raised, so a missed mapping shows
			// up only as base settings.
			return new GeneralAvailability();
		}
	}
}
