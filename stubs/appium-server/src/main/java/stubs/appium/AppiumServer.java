package stubs.appium;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.openqa.selenium.json.Json;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for an Appium server with its Android or iOS device, which can't be had here: it
 * answers, in W3C JSON under /wd/hub on 127.0.0.1, the session, timeout, context and close calls
 * that the framework's mobile cases make. No device is driven and no app is installed.
 */
public class AppiumServer 
{
	private static final List<String> lstContexts = Arrays.asList("NATIVE_APP", "WEBVIEW_1");
	
	private final Json objJson = new Json();
	
	/** Current context of each open session */
	private final Map<String, String> mapSessions = new ConcurrentHashMap<String, String>();
	
	public static void main(String[] args) throws IOException 
	{
		int intPort = args.length > 0 ? Integer.parseInt(args[0]) : 4723;
		start(intPort);
		System.out.println("Appium stand-in listening on http://127.0.0.1:" + intPort + "/wd/hub");
	}
	
	public static HttpServer start(int intPort) throws IOException 
	{
		HttpServer objServer = HttpServer.create(new InetSocketAddress("127.0.0.1", intPort), 0);
		AppiumServer objAppium = new AppiumServer();
		objServer.createContext("/wd/hub", objAppium::handle);
		objServer.start();
		return objServer;
	}
	
	private void handle(HttpExchange exchange) throws IOException 
	{
		String strMethod = exchange.getRequestMethod();
		String strPath = exchange.getRequestURI().getPath();
		String[] arrPath = strPath.substring("/wd/hub".length()).replaceAll("^/+|/+$", "").split("/");
		String strBody = readBody(exchange);
		Map<String, Object> mapBody = strBody.trim().isEmpty() ? new HashMap<String, Object>() : objJson.toType(strBody, Json.MAP_TYPE);
		System.out.println("Appium stand-in: " + strMethod + " " + strPath + " " + mapBody);
		try 
		{
			if (arrPath.length == 1 && arrPath[0].equals("session") && strMethod.equals("POST")) 
			{
				String strId = UUID.randomUUID().toString();
				mapSessions.put(strId, lstContexts.get(0));
				Map<String, Object> mapValue = new HashMap<String, Object>();
				mapValue.put("sessionId", strId);
				mapValue.put("capabilities", requestedCapabilities(mapBody));
				send(exchange, 200, mapValue);
				return;
			}
			if (arrPath.length < 2 || !arrPath[0].equals("session")) 
			{
				sendError(exchange, "unknown command", strMethod + " " + strPath);
				return;
			}
			String strId = arrPath[1];
			if (!mapSessions.containsKey(strId)) 
			{
				sendError(exchange, "invalid session id", "No session " + strId);
				return;
			}
			String strCommand = strMethod + " " + String.join("/", Arrays.copyOfRange(arrPath, 2, arrPath.length));
			switch (strCommand) 
			{
				case "DELETE ":
					mapSessions.remove(strId);
					send(exchange, 200, null);
					break;
				case "POST timeouts":
					// Timeouts are accepted and ignored here, while a real Appium server applies
					// them to the session.
					send(exchange, 200, null);
					break;
				case "GET contexts":
					send(exchange, 200, lstContexts);
					break;
				case "GET context":
					send(exchange, 200, mapSessions.get(strId));
					break;
				case "POST context":
					// Any context name is stored, even one not in lstContexts; a real Appium
					// server answers an unknown name with a no such context error.
					mapSessions.put(strId, String.valueOf(mapBody.get("name")));
					send(exchange, 200, null);
					break;
				case "DELETE window":
					send(exchange, 200, Arrays.asList());
					break;
				// Every other command, such as navigation or element lookup, gets unknown command
				// here, though a real Appium server supports them.
				default:
					sendError(exchange, "unknown command", strMethod + " " + strPath);
			}
		}
		finally 
		{
			exchange.close();
		}
	}
	
	/**
	 * The capabilities asked for: W3C alwaysMatch with the first firstMatch, else the older
	 * desiredCapabilities
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> requestedCapabilities(Map<String, Object> mapBody) 
	{
		Map<String, Object> mapCapabilities = new HashMap<String, Object>();
		Object objW3C = mapBody.get("capabilities");
		if (objW3C instanceof Map) 
		{
			Map<String, Object> mapW3C = (Map<String, Object>) objW3C;
			if (mapW3C.get("alwaysMatch") instanceof Map) 
			{
				mapCapabilities.putAll((Map<String, Object>) mapW3C.get("alwaysMatch"));
			}
			if (mapW3C.get("firstMatch") instanceof List && !((List<Object>) mapW3C.get("firstMatch")).isEmpty()) 
			{
				mapCapabilities.putAll((Map<String, Object>) ((List<Object>) mapW3C.get("firstMatch")).get(0));
			}
		}
		else if (mapBody.get("desiredCapabilities") instanceof Map) 
		{
			mapCapabilities.putAll((Map<String, Object>) mapBody.get("desiredCapabilities"));
		}
		return mapCapabilities;
	}
	
	private String readBody(HttpExchange exchange) throws IOException 
	{
		StringBuilder builder = new StringBuilder();
		Reader objReader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8);
		char[] arrBuffer = new char[4096];
		int intRead;
		while ((intRead = objReader.read(arrBuffer)) != -1) 
		{
			builder.append(arrBuffer, 0, intRead);
		}
		return builder.toString();
	}
	
	private void sendError(HttpExchange exchange, String strError, String strMessage) throws IOException 
	{
		Map<String, Object> mapError = new HashMap<String, Object>();
		mapError.put("error", strError);
		mapError.put("message", strMessage);
		mapError.put("stacktrace", "");
		send(exchange, 404, mapError);
	}
	
	private void send(HttpExchange exchange, int intStatus, Object objValue) throws IOException 
	{
		Map<String, Object> mapResponse = new HashMap<String, Object>();
		mapResponse.put("value", objValue);
		byte[] arrBytes = objJson.toJson(mapResponse).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(intStatus, arrBytes.length);
		OutputStream objStream = exchange.getResponseBody();
		objStream.write(arrBytes);
		objStream.close();
	}
}
