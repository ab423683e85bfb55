/*
 * Stand-in for the server side that cannot be had: the line-protocol server the client logs in
 * to (TCP, client.ini Port:) and the web server of client.ini StartPage: (HTTP, user images and
 * the users' HTML areas). A small replacement that follows the protocol as the client's own code
 * uses it, settling plainly what the client leaves open. It reads a plain seed file (stubs/server/seed.txt), keeps
 * everything else in memory while it runs and answers only from what it holds. Loopback only,
 * one thread per connection.
 *
 * Start:  java -cp target/classes ncpserver.Server [seed-file]   (TCP 7500, HTTP 7580;
 *         default seed file stubs/server/seed.txt, relative to the working directory)
 * Tests:  Server s = Server.start(7500, 7580, seedPath); ... s.stop();
 */
package ncpserver;

import java.io.*;
import java.net.*;
import java.text.SimpleDateFormat;
import java.util.*;
import com.sun.net.httpserver.HttpServer;
import jp.co.mirira.sd.nri.util.IQuoter;

public class Server implements Runnable {

	static final String ENC = "SJIS";

	static class User {
		String handle, pwd, name, group, email, card, cardDate, img, login, space = "0";
		int face;
		byte[] imgData;
		Socket conn;
		List<String[]> book = new ArrayList<>();	// handle name groupId email face
		List<Mail> inbox = new ArrayList<>(), hist = new ArrayList<>();
		List<Post> files = new ArrayList<>();
		Map<String, byte[]> html = new HashMap<>();
	}
	static class Mail { String id, from, to, date, text; boolean read; }
	static class Post { String id, owner, name, date; byte[] data; boolean fetched; }

	Map<String, User> users = new LinkedHashMap<>();
	Map<String, String> groups = new LinkedHashMap<>(), mgroups = new LinkedHashMap<>();
	Map<String, List<String>> members = new HashMap<>();
	List<String[]> admins = new ArrayList<>(), news = new ArrayList<>();
	String guid;
	int nextId = 1;

	ServerSocket ss;
	Thread acceptor;
	HttpServer http;
	Set<Socket> conns = Collections.synchronizedSet(new HashSet<>());

	public static void main(String[] args) throws IOException {
		start(7500, 7580, args.length > 0 ? args[0] : "stubs/server/seed.txt");
		System.out.println("ncpserver: TCP 7500, HTTP 7580 on localhost");
	}

	/** Reads the seed file and listens on loopback; stop() ends it. */
	public static Server start(int port, int httpPort, String seedFile) throws IOException {
		Server s = new Server();
		s.seed(seedFile);
		InetAddress lo = InetAddress.getLoopbackAddress();
		s.ss = new ServerSocket(port, 50, lo);
		s.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
		s.http.createContext("/", ex -> {
			String p = ex.getRequestURI().getPath(), f = "index.html";
			byte[] b = null;
			synchronized (s) {
				if (p.startsWith("/3d-ies/userImage/")) {
					String[] a = p.substring(18).split("/", 2);
					User u = s.users.get(a[0]);
					if (u != null && a.length == 2 && a[1].equals(u.img)) b = u.imgData;
					f = p;
				} else {
					String[] a = p.substring(1).split("/", 2);
					User u = s.users.get(a[0]);
					f = a.length < 2 ? "" : a[1];
					if (f.isEmpty() || f.endsWith("/")) f += "index.html";
					if (u != null) b = u.html.get(f);
				}
			}
			if (b == null) {
				ex.sendResponseHeaders(404, -1);
			} else {
				String t = URLConnection.guessContentTypeFromName(f);
				ex.getResponseHeaders().set("Content-Type", t == null ? "application/octet-stream" : t);
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
			}
			ex.close();
		});
		s.http.start();
		(s.acceptor = new Thread(s)).start();
		return s;
	}

	public void stop() {
		try { ss.close(); acceptor.join(); } catch (IOException | InterruptedException e) {}
		http.stop(0);
		synchronized (conns) {
			for (Socket c : conns) try { c.close(); } catch (IOException e) {}
		}
	}

	public void run() {
		try {
			while (true) {
				Socket c = ss.accept();
				conns.add(c);
				Thread t = new Thread(new Conn(c));
				t.setDaemon(true);
				t.start();
			}
		} catch (IOException e) {}
	}

	void seed(String file) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		for (String l; (l = r.readLine()) != null; ) {
			if (l.isBlank() || l.startsWith("#")) continue;
			String[] f = l.split("\\|", -1);
			for (int i = 0; i < f.length; i++) f[i] = f[i].replace("\\n", "\n");
			switch (f[0]) {
			case "group": groups.put(f[1], f[2]); break;
			case "mailgroup":
				mgroups.put(f[1], f[2]);
				members.put(f[1], Arrays.asList(f[3].split(",")));
				break;
			case "guid": guid = f[1]; break;
			case "admin": admins.add(Arrays.copyOfRange(f, 1, 5)); break;
			case "news": news.add(Arrays.copyOfRange(f, 1, 7)); break;
			case "user":
				User u = new User();
				u.handle = f[1]; u.pwd = f[2]; u.name = f[3]; u.group = f[4]; u.email = f[5];
				u.face = Integer.parseInt(f[6]); u.card = f[7];
				users.put(u.handle, u);
				break;
			}
		}
		r.close();
	}

	static String now() {
		return new SimpleDateFormat("yyyy.MM.dd EEE. HH:mm:ss", Locale.ENGLISH).format(new Date());
	}

	/** The <list> argument: a group id, '*' for all, or G<mail group id> for its members. */
	boolean sel(String list, String handle, String group) {
		if (list.equals("*")) return true;
		if (list.startsWith("G") && members.containsKey(list.substring(1)))
			return members.get(list.substring(1)).contains(handle);
		return list.equals(group);
	}

	/** GMAILHIST / GMAIL / DMAIL posts 3 received from, 4 sent to, 5 both, with partner p. */
	static boolean hist(Mail m, String post, String me, String p) {
		boolean in = m.from.equals(p) && m.to.equals(me), out = m.from.equals(me) && m.to.equals(p);
		return post.equals("3") ? in : post.equals("4") ? out : post.equals("5") && (in || out);
	}

	/** First line of a text, short, for the list fields. */
	static String first(String t) {
		String l = t == null ? "" : t.split("\n", 2)[0].trim();
		return l.length() > 60 ? l.substring(0, 60) : l;
	}

	class Conn implements Runnable {
		Socket s;
		InputStream in;
		OutputStream out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		User me;

		Conn(Socket s) { this.s = s; }

		public void run() {
			try {
				in = new BufferedInputStream(s.getInputStream());
				out = s.getOutputStream();
				for (String l; (l = line()) != null && command(l); ) flush();
				flush();
			} catch (IOException e) {
			} finally {
				try { s.close(); } catch (IOException e) {}
				conns.remove(s);
				synchronized (Server.this) {
					if (me != null && me.conn == s) { me.conn = null; me.space = "0"; }
				}
			}
		}

		/** One line up to LF, CR dropped, SJIS; null at end of stream. */
		String line() throws IOException {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			int c;
			while ((c = in.read()) != '\n') {
				if (c < 0) return b.size() == 0 ? null : b.toString(ENC);
				if (c != '\r') b.write(c);
			}
			return b.toString(ENC);
		}

		String next() throws IOException {
			String l = line();
			if (l == null) throw new EOFException();
			return l;
		}

		void flush() throws IOException {
			out.write(buf.toByteArray());
			out.flush();
			buf.reset();
		}

		/** One reply or body line; only an all-dots line gets a dot more. */
		void put(String l) {
			if (!l.isEmpty() && l.replace(".", "").isEmpty()) l += ".";
			try { buf.write(l.getBytes(ENC)); } catch (IOException e) {}
			buf.write('\r');
			buf.write('\n');
		}

		/** The end of a body. */
		void end() {
			buf.write('.');
			buf.write('\r');
			buf.write('\n');
		}

		/** A text body, cut into lines of at most 1000 SJIS bytes. */
		void text(String t) {
			if (t == null || t.isEmpty()) return;
			for (String l : t.split("\r?\n")) {
				for (; l.length() > 500; l = l.substring(500)) put(l.substring(0, 500));
				put(l);
			}
		}

		/** A list line: quoted fields, an empty field sent as one space. */
		void row(Object... f) {
			IQuoter q = new IQuoter();
			for (Object o : f) q.addWord(String.valueOf(o).isEmpty() ? " " : String.valueOf(o));
			put(q.getMessage());
		}

		void mailRow(Mail m) {
			User f = users.get(m.from);
			row(m.id, m.from, f.name, f.face, f.group, m.date, f.email, " ", m.read ? 1 : 0, first(m.text));
		}

		/** Reads one command (with its upload after 300) and answers it; false ends the connection. */
		boolean command(String line) throws IOException {
			String[] w = line.trim().split(" +");
			String c = w[0], rest = line.trim().substring(c.length()).trim();
			Vector q = new IQuoter(line).parseMessage();
			if (c.equals("QUIT")) { put("200 bye"); return false; }
			if (me == null && !c.equals("AUTH")) { put("401 not logged in"); return true; }
			Map<String, String> h = new HashMap<>();
			String body = null;
			byte[] data = null;
			boolean dot = false;
			if (c.equals("SCARD") || c.equals("SMAIL") || c.equals("SIMAGE") || c.equals("SFILE")) {
				put("300 go ahead");
				flush();
				for (String l; !(dot = ".".equals(l = next())) && !l.isEmpty(); ) {
					int i = l.indexOf(':');
					if (i > 0) h.put(l.substring(0, i), l.substring(i + 1).trim());
				}
				if (!dot && (c.equals("SCARD") || c.equals("SMAIL"))) {
					StringBuilder b = new StringBuilder();
					for (String l; !".".equals(l = next()); ) {
						if (b.length() > 0) b.append('\n');
						b.append(!l.isEmpty() && l.replace(".", "").isEmpty() ? l.substring(1) : l);
					}
					body = b.toString();
				} else if (!dot) {
					int n = Integer.parseInt(h.get("Content-Length"));
					data = in.readNBytes(n);
					if (data.length < n) return false;
				}
			}
			synchronized (Server.this) {
				try {
					exec(c, w, q, rest, h, body, data, dot);
				} catch (RuntimeException e) {
					buf.reset();
					put("404 parameter error");
				}
			}
			return true;
		}

		void exec(String c, String[] w, Vector q, String rest, Map<String, String> h,
				String body, byte[] data, boolean dot) {
			User u;
			switch (c) {
			case "AUTH":
				u = users.get((String)q.get(1));
				if (u == null) { put("401 unknown handle"); break; }
				if (!u.pwd.equalsIgnoreCase((String)q.get(2))) { put("402 wrong password"); break; }
				me = u;
				u.conn = s;
				u.space = q.size() > 3 ? (String)q.get(3) : "0";
				u.login = now();
				put("200 welcome");
				break;
			case "GGROUP":
				put("201");
				for (Map.Entry<String, String> e : groups.entrySet()) row(e.getKey(), e.getValue());
				end();
				break;
			case "GMAILGROUP":
				put("201");
				for (Map.Entry<String, String> e : mgroups.entrySet()) row(e.getKey(), e.getValue());
				end();
				break;
			case "GUID":
				put("201");
				put(guid);
				end();
				break;
			case "GNEWSLIST":
				put("201");
				for (String[] n : news) row(n[0], n[1], n[2], n[4]);
				end();
				break;
			case "GNEWS":
				for (String[] n : news) {
					if (!n[0].equals(w[1])) continue;
					put("201");
					put("Title: " + n[4]);
					put("Name: " + n[3]);
					put("Org: " + n[1]);
					put("Date: " + n[2]);
					put("");
					text(n[5]);
					end();
					return;
				}
				put("400 no such news");
				break;
			case "GCARD":
				u = users.get(rest);
				if (u == null) { put("400 no such user"); break; }
				put("201");
				put("Name: " + u.name);
				put("Face: " + u.face);
				put("Org: " + u.group);
				if (u.cardDate != null) put("Date: " + u.cardDate);
				put("");
				text(u.card);
				end();
				break;
			case "SCARD":
				me.face = Integer.parseInt(h.get("Face"));
				me.card = body == null ? "" : body;
				me.cardDate = now();
				put("200 card saved");
				break;
			case "GIMAGE":
				u = users.get(rest);
				if (u == null || u.img == null) { put("400 no image"); break; }
				put("201");
				put(u.handle + "/" + u.img);
				end();
				break;
			case "SIMAGE":
				if (!me.handle.equals(h.get("To"))) { put("401 bad handle"); break; }
				boolean remove = dot || "REMOVE".equals(h.get("File-Name"));
				me.img = remove ? null : h.get("File-Name");
				me.imgData = remove ? null : data;
				put("200 image " + (remove ? "removed" : "saved"));
				break;
			case "GUSERLIST":
				put("201");
				for (User x : users.values())
					if (sel(rest, x.handle, x.group))
						row(x.handle, x.name, x.face, x.space, x.group, x.login == null ? " " : x.login, x.email, first(x.card));
				end();
				break;
			case "GADDRLIST":
				put("201");
				for (String[] e : me.book) if (sel(rest, e[0], e[2])) row((Object[])e);
				end();
				break;
			case "GADDR":
				put("201");
				for (User x : users.values())
					if (x.handle.startsWith(rest)) row(x.handle, x.name, x.group, x.email);
				end();
				break;
			case "SADDR":
				if (q.size() < 6) { put("404 parameter error"); break; }
				me.book.removeIf(e -> e[0].equals(q.get(1)));
				me.book.add(new String[] {(String)q.get(1), (String)q.get(2), (String)q.get(3), (String)q.get(4), (String)q.get(5)});
				put("200 address added");
				break;
			case "DADDR":
				put(me.book.removeIf(e -> e[0].equals(q.get(1))) ? "200 address deleted" : "400 no such address");
				break;
			case "GADMIN":
				put("201");
				for (String[] a : admins) if (sel(rest, a[0], a[2])) row((Object[])a);
				end();
				break;
			case "GMAILPOST":
				put("201");
				for (Mail m : me.inbox) if (sel(rest, m.from, users.get(m.from).group)) mailRow(m);
				end();
				break;
			case "GMAILHIST":
				if (!users.containsKey(w[2])) { put("500 no such user"); break; }
				put("201");
				for (Mail m : me.hist) if (hist(m, w[1], me.handle, w[2])) mailRow(m);
				end();
				break;
			case "GMAIL":
				Mail g = null;
				for (Mail m : w[1].equals("1") ? me.inbox : me.hist)
					if (m.id.equals(w[3]) && (w[1].equals("1") || hist(m, w[1], me.handle, w[2]))) g = m;
				if (g == null) { put("400 no such mail"); break; }
				if (w[1].equals("1")) g.read = true;
				put("201");
				put("From: " + g.from);
				put("To: " + g.to);
				put("Date: " + g.date);
				put("Content-Type: text/plain");
				put("");
				text(g.text);
				end();
				break;
			case "DMAIL":
				String post = (String)q.get(1), who = (String)q.get(2), id = (String)q.get(3);
				boolean any = id.equals("*");
				boolean del = post.equals("1") ? me.inbox.removeIf(m -> m.from.equals(who) && (any || m.id.equals(id)))
					: post.equals("2") ? me.files.removeIf(p -> p.owner.equals(who) && (any || p.id.equals(id)))
					: me.hist.removeIf(m -> hist(m, post, me.handle, who) && (any || m.id.equals(id)));
				put(del ? "200 deleted" : "400 not found");
				break;
			case "SMAIL":
				String to = h.get("To");
				List<String> rcpt = users.containsKey(to) ? List.of(to) : members.get(to);
				if (rcpt == null) { put("401 bad handle"); break; }
				for (String r : rcpt) {
					Mail m = new Mail();
					m.id = String.valueOf(nextId++);
					m.from = me.handle;
					m.to = r;
					m.date = now();
					m.text = body;
					users.get(r).inbox.add(m);
					me.hist.add(m);
					if (!r.equals(me.handle)) users.get(r).hist.add(m);
				}
				put("200 mail sent");
				break;
			case "SFILE":
				String name = h.get("File-Name");
				if (me.handle.equals(h.get("To")) && "text/html".equals(h.get("Content-Type"))) {
					me.html.put(name, data);
					put("200 html saved");
					break;
				}
				u = users.get(h.get("To"));
				if (u == null) { put("401 bad handle"); break; }
				Post p = new Post();
				p.id = String.valueOf(nextId++);
				p.owner = me.handle;
				p.name = name;
				p.date = now();
				p.data = data;
				u.files.add(p);
				put("200 file posted");
				break;
			case "GFILEPOST":
				put("201");
				for (Post f : me.files) {
					User o = users.get(f.owner);
					if (sel(rest, o.handle, o.group))
						row(f.id, o.handle, o.name, o.face, o.group, f.date, o.email, f.name, f.data.length);
				}
				end();
				break;
			case "GFILE":
				Post f = null;
				for (Post x : me.files) if (x.id.equals(w[1])) f = x;
				if (f == null) { put("400 no such file"); break; }
				f.fetched = true;
				put("201");
				put("Content-Type: application/octet-stream");
				put("Content-Length: " + f.data.length);
				put("");
				buf.write(f.data, 0, f.data.length);
				break;
			case "GSPOST":
				boolean n = false;
				if (w[1].equals("1")) for (Mail m : me.inbox) n |= !m.read;
				if (w[1].equals("2")) for (Post x : me.files) n |= !x.fetched;
				put(n ? "202 new" : "203 none");
				break;
			case "SET3D":
				me.space = (String)q.get(1);
				put("200 space set");
				break;
			default:
				put("404 unknown command");
			}
		}
	}
}
