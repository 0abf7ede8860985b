/*
 * Loads test-run settings from a properties file in the working directory's Config folder and
 * publishes them mostly through static fields, so any code can read them once an instance has been
 * built. Each constructor reads its file into one shared static Properties object and copies the
 * same keys into fields. On macOS or Linux it may then replace the results path with an
 * OS-specific one. The constructors differ only in which file they read and how the input
 * datasheet path is set. Because most fields are static, the latest construction sets those values
 * for every reader.
 */
package com.drararo.framework.base;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

import org.testng.asserts.SoftAssert;

public class GlobalPaths {

	/**
	 * Raw, untyped map held statically, so values stored in it at run time are visible to all code
	 * that shares this class.
	 */
	public static HashMap hmRuntimeGlobalVariable = new HashMap();
	public static String strBrowserType="";
	public static String strGLEnvironment="";
	public static String strXLInputDatasheetPath="";
	public  String strHTMLResultsPath="";
	public String strXLDriverPath="";
	public static String strSikuliImagesPath="";
	public static String strBatFilesPath="";
	/**
	 * Static, so every constructor loads into the same object: a later load adds new keys and
	 * overwrites matching ones, while other keys from an earlier file remain.
	 */
	static Properties objProperties=new Properties();
	public static String strFilesToUploadPath = "";
	public static String strDownloadFilePath = "";
	public static String strClassicOrC15 = "";
	public static String strATUPropertiesPath="";
	/**
	 * Instance field that starts at 100. Each constructor replaces it through Integer.parseInt,
	 * which throws NumberFormatException if ChromeMenubarHeight is absent or not a whole number,
	 * so construction then fails.
	 */
	public int intChromeMenubarHeight=100;
	/**
	 * One SoftAssert shared statically, so soft failures recorded by any caller gather in the same
	 * instance until assertAll is called on it.
	 */
	public static SoftAssert softAssertion = new SoftAssert();
    
	
	/**
	 * Reads Config/CONFIG.properties under user.dir; a missing file throws from the FileReader
	 * before any field is set, and try-with-resources closes the reader even if load throws.
	 */
	public GlobalPaths() throws FileNotFoundException, IOException
	{
		try(FileReader objReader=new FileReader(System.getProperty("user.dir")+"/Config/CONFIG.properties")){
			objProperties.load(objReader);
		}
		strHTMLResultsPath=objProperties.getProperty("HTMLResultsPath");
		strFilesToUploadPath = objProperties.getProperty("FileUploadParentPath");
		strDownloadFilePath = objProperties.getProperty("DownloadFilePath");
		strSikuliImagesPath=objProperties.getProperty("SikuliImagesPath");
		intChromeMenubarHeight=Integer.parseInt(objProperties.getProperty("ChromeMenubarHeight"));
		strGLEnvironment=objProperties.getProperty("Environment");
		strBatFilesPath=objProperties.getProperty("BATFilesPath");
		strClassicOrC15 = objProperties.getProperty("ClassicOrC15");
		strATUPropertiesPath=objProperties.getProperty("ATUPropertiesPath");
		// Only a non-empty OS-specific key replaces the default results path.
		if(System.getProperty("os.name").toLowerCase().contains("mac")){
			if(objProperties.getProperty("HTMLResultsPathMac","").length()>0){
			strHTMLResultsPath=objProperties.getProperty("HTMLResultsPathMac");
			}
			}else if(System.getProperty("os.name").toLowerCase().contains("nux")){
				if(objProperties.getProperty("HTMLResultsPathUbuntu","").length()>0){
				strHTMLResultsPath=objProperties.getProperty("HTMLResultsPathUbuntu");
				}
				}
	}
	
	/**
	 * Same steps as the no-argument constructor, but it also stores the given datasheet path
	 * unchanged; that field is static, so the change reaches every reader.
	 */
	public GlobalPaths(String strXLInputDatasheetPath) throws FileNotFoundException, IOException
	{
		try(FileReader objReader=new FileReader(System.getProperty("user.dir")+"/Config/CONFIG.properties")){
			objProperties.load(objReader);
		}
		this.strXLInputDatasheetPath = strXLInputDatasheetPath;
		strHTMLResultsPath=objProperties.getProperty("HTMLResultsPath");
		strSikuliImagesPath=objProperties.getProperty("SikuliImagesPath");
		strFilesToUploadPath = objProperties.getProperty("FileUploadParentPath");
		strDownloadFilePath = objProperties.getProperty("DownloadFilePath");
		intChromeMenubarHeight=Integer.parseInt(objProperties.getProperty("ChromeMenubarHeight"));
		strGLEnvironment=objProperties.getProperty("Environment");
		strBatFilesPath=objProperties.getProperty("BATFilesPath");
		strClassicOrC15 = objProperties.getProperty("ClassicOrC15");
		strATUPropertiesPath=objProperties.getProperty("ATUPropertiesPath");
		if(System.getProperty("os.name").toLowerCase().contains("mac")){
			if(objProperties.getProperty("HTMLResultsPathMac","").length()>0){
			strHTMLResultsPath=objProperties.getProperty("HTMLResultsPathMac");
			}
			}else if(System.getProperty("os.name").toLowerCase().contains("nux")){
				if(objProperties.getProperty("HTMLResultsPathUbuntu","").length()>0){
				strHTMLResultsPath=objProperties.getProperty("HTMLResultsPathUbuntu");
				}
				}
	}
	
	/**
	 * Reads the named file from Config instead of CONFIG.properties, and joins paths by plain
	 * concatenation: InputDatasheetPath "Data/" plus "Login.xlsx" gives "Data/Login.xlsx", so the
	 * property must carry its own trailing separator.
	 */
	public GlobalPaths(String strConfigFileName, String strXLInputDatasheetPath) throws FileNotFoundException, IOException
	{
		try(FileReader objReader=new FileReader(System.getProperty("user.dir")+"/Config/"+strConfigFileName)){
			objProperties.load(objReader);
		}
		this.strXLInputDatasheetPath = objProperties.getProperty("InputDatasheetPath")+strXLInputDatasheetPath;
		strHTMLResultsPath=objProperties.getProperty("HTMLResultsPath");
		strSikuliImagesPath=objProperties.getProperty("SikuliImagesPath");
		strFilesToUploadPath = objProperties.getProperty("FileUploadParentPath");
		strDownloadFilePath = objProperties.getProperty("DownloadFilePath");
		intChromeMenubarHeight=Integer.parseInt(objProperties.getProperty("ChromeMenubarHeight"));
		strGLEnvironment=objProperties.getProperty("Environment");
		strBatFilesPath=objProperties.getProperty("BATFilesPath");
		strClassicOrC15 = objProperties.getProperty("ClassicOrC15");
		strATUPropertiesPath=objProperties.getProperty("ATUPropertiesPath");
		if(System.getProperty("os.name").toLowerCase().contains("mac")){
			if(objProperties.getProperty("HTMLResultsPathMac","").length()>0){
			strHTMLResultsPath=objProperties.getProperty("HTMLResultsPathMac");
			}
			}else if(System.getProperty("os.name").toLowerCase().contains("nux")){
				if(objProperties.getProperty("HTMLResultsPathUbuntu","").length()>0){
				strHTMLResultsPath=objProperties.getProperty("HTMLResultsPathUbuntu");
				}
				}
	}
	public static void main(String[] args) {
		
		
	}

}
