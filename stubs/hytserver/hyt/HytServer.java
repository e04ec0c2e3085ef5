/*
 * Stand-in for the company's HYT camera server, which can't be had here. JDK only, on loopback.
 * Users and cameras come from a data file (stubs/hytserver/hyt-data.txt); it answers the app's
 * REST paths under /srssrm/HYTCamera/HYTServer.dll/DataSnap/Rest/TSMCamera/ in the shape the app
 * parses: {"result":[{"code":[0],"Field":[v1,v2,...]}]}, code 1 for an unknown user or a wrong
 * password. Each path segment is percent-decoded after the path is split at '/'.
 *   Login/{user}/{password}                      account fields and a new access token
 *   UsersCamera/{user}                           the user's cameras
 *   ChangePassword/{user}/{old}/{new}            keeps the new password (in memory)
 *   /pic/{cameraId}                              the placeholder snapshot picture (snapshot.png)
 * Run: java stubs/hytserver/hyt/HytServer.java stubs/hytserver/hyt-data.txt [port]
 */
package hyt;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HytServer {
	public static final String PATH = "/srssrm/HYTCamera/HYTServer.dll/DataSnap/Rest/TSMCamera/";
	private static final String[] CAMERA_FIELDS = {"RegionName", "RegionID", "SubRegionName",
			"SubRegionID", "NickName", "CameraID", "status", "isShared"};

	private final Map<String, String[]> users = new LinkedHashMap<>();
	private final List<String[]> cameras = new ArrayList<>();
	private final byte[] picture;
	private final HttpServer server;

	public HytServer(File data, int port) throws IOException {
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if (f[0].equals("user")) {
				users.put(f[1], f);
			} else if (f[0].equals("camera")) {
				cameras.add(f);
			}
		}
		picture = Files.readAllBytes(new File(data.getParentFile(), "snapshot.png").toPath());
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		if (path.startsWith("/pic/")) {
			reply(exchange, 200, "image/png", picture);
		} else if (path.startsWith(PATH)) {
			String[] p = path.substring(PATH.length()).split("/");
			for (int i = 0; i < p.length; i++) {
				p[i] = URLDecoder.decode(p[i].replace("+", "%2B"), StandardCharsets.UTF_8);
			}
			String body = answer(p, "http://" + exchange.getRequestHeaders().getFirst("Host"));
			if (body == null) {
				reply(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				reply(exchange, 200, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
			}
		} else {
			reply(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The JSON answer to a REST path split at '/', or null for an unknown path. */
	private synchronized String answer(String[] p, String host) {
		String[] user = p.length > 1 ? users.get(p[1]) : null;
		if (p[0].equals("Login") && p.length == 3) {
			if (user == null || !user[2].equals(p[2])) {
				return result(1, null);
			}
			Map<String, List<String>> fields = new LinkedHashMap<>();
			String[] names = {"ysuserid", "phone", "appkey", "secretkey"};
			for (int i = 0; i < names.length; i++) {
				fields.put(names[i], List.of(user[3 + i]));
			}
			fields.put("accessToken", List.of(UUID.randomUUID().toString().replace("-", "")));
			fields.put("CompanyID", List.of(user[7]));
			return result(0, fields);
		}
		if (p[0].equals("UsersCamera") && p.length == 2) {
			if (user == null) {
				return result(1, null);
			}
			Map<String, List<String>> fields = new LinkedHashMap<>();
			for (String name : CAMERA_FIELDS) {
				fields.put(name, new ArrayList<>());
			}
			fields.put("picUrl", new ArrayList<>());
			for (String[] c : cameras) {
				if (c[1].equals(p[1])) {
					for (int i = 0; i < CAMERA_FIELDS.length; i++) {
						fields.get(CAMERA_FIELDS[i]).add(c[2 + i]);
					}
					fields.get("picUrl").add(c[10].equals("1") ? host + "/pic/" + c[7] : "");
				}
			}
			return result(0, fields);
		}
		if (p[0].equals("ChangePassword") && p.length == 4) {
			if (user == null || !user[2].equals(p[2])) {
				return result(1, null);
			}
			user[2] = p[3];
			return result(0, null);
		}
		return null;
	}

	private static String result(int code, Map<String, List<String>> fields) {
		StringBuilder sb = new StringBuilder("{\"result\":[{\"code\":[" + code + "]");
		if (fields != null) {
			for (Map.Entry<String, List<String>> field : fields.entrySet()) {
				sb.append(",\"").append(field.getKey()).append("\":[");
				for (int i = 0; i < field.getValue().size(); i++) {
					sb.append(i > 0 ? "," : "").append(quote(field.getValue().get(i)));
				}
				sb.append("]");
			}
		}
		return sb.append("}]}").toString();
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		HytServer server = new HytServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8081);
		System.out.println("HYT stand-in server on 127.0.0.1:" + server.getPort());
	}
}
