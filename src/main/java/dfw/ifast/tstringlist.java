package dfw.ifast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The one list of strings that the helpers share: split fills it, Values and Strings read it.
 */
public class tstringlist {
	public static int usess = 0;
	private static List<String> items = new ArrayList<String>();

	public static void split(String text) {
		split(text, dfwio.dedede);
	}

	public static void split(String text, String delimiter) {
		// Each split replaces the whole list. Quoting makes the delimiter literal, not a regex,
		// and the -1 limit keeps trailing empty items.
		items = new ArrayList<String>(Arrays.asList(text.split(Pattern.quote(delimiter), -1)));
	}

	// the value of the item name=value, "" where there is none
	public static String Values(String name) {
		for (String item : items) {
			// The "=" stops "game" from matching "gamever=2". The first match wins.
			if (item.startsWith(name + "=")) return item.substring(name.length() + 1);
		}
		return "";
	}

	public static String Strings(int i) {
		// An index outside the list gives "" rather than throwing.
		if (i < 0 || i >= items.size()) return "";
		return items.get(i);
	}

	// a null charset means the platform's default; "" where there is no file
	public static String loadfromfile(String path, String charset) {
		try {
			return new String(Files.readAllBytes(new File(path).toPath()), charset(charset));
		} catch (Exception e) {
			return "";
		}
	}

	public static void savetofile(String text, String path, String charset) {
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(text.getBytes(charset(charset)));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Charset charset(String name) {
		return name == null ? Charset.defaultCharset() : Charset.forName(name);
	}
}
