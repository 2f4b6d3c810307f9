/*
 * Abstract base for game screens, plus helpers for an in-app payment flow. Subclasses supply init,
 * update, paint and clear, may override onMessage, and reach the shared canvas through MainMIDlet.
 * requestPayment builds a digest for a payment id, remembers it in hmSmart and starts the
 * purchase. getSmartResponse later sends that digest with the same id to a result service and
 * parses the XML reply for its retCode. It therefore returns null for ids this instance never
 * requested.
 */
package game.engine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import game.util.Base64Coder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.microedition.lcdui.GameActivity;
import javax.microedition.lcdui.Graphics;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.fet.android.license.sdk.ServerProductPurchase;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public abstract class GameScreen{

  
  //Attr
  public int screenId;
  public boolean updated=false;
  public boolean painted=false;
  public boolean visible=true;

  /**
   * Maps each payment id to the digest sent with it; getSmartResponse reads it back.
   */
  private HashMap<String, String> hmSmart=new HashMap<String, String>();
  
  
  private final byte PAYMENTID=0;
  private final byte RETCODE=1;
  
  /**
   * Element names the response handler captures, indexed by PAYMENTID and RETCODE.
   */
  private final String[] SmartKey={"paymentId","retCode"};

  
  // Constructor
  public GameScreen(int id)
  {
         screenId = id;

  }
  
  public void onMessage(int messageId, Object data)
  {
	  // default empty method
  }
  
  public abstract void init();
  public abstract void update();
  public abstract void paint(Graphics g);

  
  public abstract void clear();
  
  public PlayCanvas getPlayCanvas(){
	  return MainMIDlet.getCanvas();
  }
  
  
  /**
   * Falls back to 1 when the package lookup fails.
   */
  private int getCurrentVersionCode() {
      //取得目前的appversion
      PackageManager pm = GameActivity.myActivity.getPackageManager();
      String packageName = GameActivity.myActivity.getPackageName();
      int versionCode = 0;
      try {
              PackageInfo pi = pm.getPackageInfo(packageName, 0);

              versionCode = pi.versionCode;
      } catch (PackageManager.NameNotFoundException e) {
              versionCode = 1;
      }

      return versionCode;
  }
  
  public String getPaymentID()
  {
	  // Advances the counter on the shared canvas before building the id, so each call gets a new
	  // suffix, e.g. counter 4 gives the prefix followed by 5.
	  getPlayCanvas().paymentId++;
	  return getPlayCanvas().paymentSmart+getPlayCanvas().paymentId;
  }
  
  
  /**ResultCode Detect**/
  public int requestPayment(String productName,String appPaymentID)
  {
	  int reval=-1;
	  
	  //取得package id
	  String packageID =GameActivity.myActivity.getPackageName();
	  
	  String account="YOUR_ACCOUNT";
	  String key="YOUR_SECRET_KEY";
		
	  // Slash-joined string that is hashed to form the request digest.
	  String ValueAsKey = account + "/" + packageID + "/"+appPaymentID+"/" + key;
	  
	  MessageDigest md;
	  byte[] digest;
	  
	  
	  //***MD5+Base64
	  try {
		  md =  MessageDigest.getInstance("MD5");
	  } catch (NoSuchAlgorithmException e) {
		  return reval;
	  }
	  try {
		  md.update(ValueAsKey.getBytes("UTF-8"));
	
	  } catch (UnsupportedEncodingException e) {
		  return reval;
	  }
	  
	  digest = md.digest();
	  // digest() resets the MessageDigest, so this second pass hashes only the 16-byte first
	  // digest.
	  md.update(digest);
	  digest = md.digest();
	  
	  // Base64 of 16 bytes is 24 characters.
	  String dmd5=new String(Base64Coder.encode(digest));
	  
	  // Stored before the request so getSmartResponse can resend it; a repeated id overwrites the
	  // older digest.
	  hmSmart.put(appPaymentID, dmd5);
	  
	  
	  reval = ServerProductPurchase.requestPayment(GameActivity.myActivity, productName, appPaymentID, dmd5);
		
	  return reval; 
  }
  

//getSmartResponse
  private class SmartXMLHandler extends DefaultHandler {
	  /**
	   * startElement sets key when the element name is in SmartKey, characters stores text under
	   * that key, and endElement clears key so text outside those elements is not recorded.
	   */
	  private HashMap<String, String> hm = new HashMap<String, String>();
	  private String key = null;

	  @Override
	  public void characters(char[] ch, int start, int length)
	                  throws SAXException {

	          if (key != null) {

	                  // Replaces any earlier value under the same key.
	                  hm.put(key, new String(ch, start, length));
	          }

	          super.characters(ch, start, length);
	  }

	  @Override
	  public void endDocument() throws SAXException {

	          key = null;

	          super.endDocument();
	  }

	  @Override
	  public void endElement(String uri, String localName, String qName)
	                  throws SAXException {

	          key = null;

	          super.endElement(uri, localName, qName);
	  }

	  @Override
	  public void startDocument() throws SAXException {

	          // Drops values from an earlier parse if the handler is reused.
	          hm.clear();

	          super.startDocument();
	  }

	  @Override
	  public void startElement(String uri, String localName, String qName,
	                  Attributes attributes) throws SAXException {

		  // Elements not listed in SmartKey leave key unchanged.
		  for(int i=0;i<SmartKey.length;i++)
		  {
			  if (localName.equals(SmartKey[i])) {
	                  key = localName;
	                  break;
	          }
			  
		  }

	          super.startElement(uri, localName, qName, attributes);
	  }

	  public String getValue(String key) {

	          return hm.get(key);
	  }
  }
  
  /**
   * Returns the retCode text from the reply. It returns null when no digest is stored for the id,
   * or when building the URL, creating the parser or reading the network fails.
   */
  public String getSmartResponse(String aPaymentID){
	  String reval=null;
	  String pkgId=GameActivity.myActivity.getPackageName();
	  String pkgv=String.valueOf(getCurrentVersionCode());
	  
	  String dmd5=hmSmart.get(aPaymentID);
	  
	  if(dmd5==null || dmd5.length()<1) return reval;
	  
	  String strURL="http://www.smartapp.tw/appserver/cp/serverProductPurchaseResult.do?";
	  
	  //paymentId
	  strURL+="paymentId="+aPaymentID;
	  // Query parameters are appended in the order paymentId, pkgId, pkgv, dmd5.
	  strURL+="&";
	  //pkgId
	  strURL+="pkgId="+pkgId;
	  strURL+="&";
	  //pkgv
	  strURL+="pkgv="+pkgv;
	  //dmd5
	  strURL+="&";
	  strURL+="dmd5="+dmd5;
	  
	  URL url;
	  try {
		  url = new URL(strURL);
	  } catch (MalformedURLException e) {
		  return reval;
	  }
	  
	  SAXParserFactory spf = SAXParserFactory.newInstance();
	  SAXParser sp;
	  try {
		  sp = spf.newSAXParser();
	  } catch (ParserConfigurationException e) {
		  return reval;
	  } catch (SAXException e) {
			  return reval;
	  }
	  
	  XMLReader xr;
	  try {
		  xr = sp.getXMLReader();
	  } catch (SAXException e) {
		  return reval;
	  }

      // do not resolve external entities from the server response
      try {
		xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (SAXException e) {
		// parser does not support these features
      }

      SmartXMLHandler sxh = new SmartXMLHandler();

      xr.setContentHandler(sxh);
      try {
		// Blocking network read that runs on whichever thread calls this method.
		xr.parse(new InputSource(url.openStream()));
      } catch (IOException e) {
		return reval;
      } catch (SAXException e) {
		return reval;
      }
      
      // null if the reply had no retCode element.
      reval=sxh.getValue(SmartKey[RETCODE]);
      
      return reval;
  }
 
}
