// Stand-in of the app's backend server: the web page preview call (IWebApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.api.web.FizAdultContentException;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.api.web.OpenGraphMedia;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * The preview of a web page that a message or a recipe names: the server fetches the page and
 * reads its Open Graph tags (and the schema.org recipe it may describe). A page it cannot fetch
 * gives a preview marked in error. Previews are kept until asked again with refresh.
 */
public class WebApi {

	private static final int TIMEOUT_MS = 5000, MAX_BYTES = 2 << 20;
	private static final Pattern TAG = Pattern.compile("<(meta|link)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");
	private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
	private static final Pattern JSON_LD = Pattern.compile("<script[^>]*application/ld\\+json[^>]*>(.*?)</script>",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private final Map<String, OpenGraphDataBean> previews = new ConcurrentHashMap<>();

	public OpenGraphDataBean og(String url, Boolean refresh) throws FizAdultContentException {
		OpenGraphDataBean bean = Boolean.TRUE.equals(refresh) ? null : previews.get(url);
		if (bean == null) {
			bean = fetch(url);
			previews.put(url, bean);
		}
		return bean;
	}

	static OpenGraphDataBean fetch(String url) {
		OpenGraphDataBean bean = new OpenGraphDataBean();
		bean.setRefUrl(url);
		bean.setUrl(url);
		bean.setPollDate(new Date());
		bean.setIsError(false);
		bean.setAdultContent(false);
		String html;
		try {
			html = download(url);
		} catch (IOException | RuntimeException e) {
			bean.setIsError(true);
			return bean;
		}
		Matcher title = TITLE.matcher(html);
		if (title.find()) {
			bean.setTitle(unescape(title.group(1).trim()));
		}
		Matcher tag = TAG.matcher(html);
		while (tag.find()) {
			Map<String, String> attributes = new java.util.HashMap<>();
			Matcher a = ATTRIBUTE.matcher(tag.group(2));
			while (a.find()) {
				attributes.put(a.group(1).toLowerCase(), unescape(a.group(3) != null ? a.group(3) : a.group(4)));
			}
			if (tag.group(1).equalsIgnoreCase("link")) {
				String rel = attributes.getOrDefault("rel", "");
				if (rel.contains("icon") && attributes.containsKey("href")) {
					bean.getIcons().add(media(resolve(url, attributes.get("href")), "image"));
				}
				continue;
			}
			String property = attributes.getOrDefault("property", attributes.getOrDefault("name", ""));
			String content = attributes.get("content");
			if (content == null) {
				continue;
			}
			switch (property) {
			case "og:title":
				bean.setTitle(content);
				break;
			case "og:description":
				bean.setDescription(content);
				break;
			case "description":
				if (bean.getDescription() == null) {
					bean.setDescription(content);
				}
				break;
			case "og:site_name":
				bean.setSiteName(content);
				break;
			case "og:type":
				bean.setType(content);
				break;
			case "og:url":
				bean.setUrl(content);
				break;
			case "og:image":
				bean.getImages().add(media(resolve(url, content), "image"));
				break;
			case "og:video":
				bean.getVideos().add(media(resolve(url, content), "video"));
				break;
			case "rating":
				bean.setAdultContent(content.toLowerCase().contains("adult"));
				break;
			default:
			}
		}
		bean.setRecipe(recipe(html, url));
		return bean;
	}

	private static String download(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(TIMEOUT_MS);
		c.setReadTimeout(TIMEOUT_MS);
		c.setInstanceFollowRedirects(true);
		c.setRequestProperty("User-Agent", "Mozilla/5.0 (stand-in backend)");
		if (c.getResponseCode() >= 400) {
			throw new IOException("HTTP " + c.getResponseCode());
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readNBytes(MAX_BYTES), StandardCharsets.UTF_8);
		}
	}

	private static OpenGraphMedia media(String url, String type) {
		OpenGraphMedia m = new OpenGraphMedia();
		m.setUrl(url);
		m.setSecureUrl(url);
		m.setType(type);
		return m;
	}

	private static String resolve(String base, String href) {
		try {
			return URI.create(base).resolve(href.trim()).toString();
		} catch (IllegalArgumentException e) {
			return href;
		}
	}

	private static String unescape(String s) {
		return s.replace("&amp;", "&").replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">");
	}

	/** The schema.org recipe that the page describes in JSON-LD, if any. */
	private static RecipeInputBean recipe(String html, String url) {
		Matcher m = JSON_LD.matcher(html);
		while (m.find()) {
			JSONObject recipe = find(JSONValue.parse(m.group(1).trim()));
			if (recipe != null) {
				RecipeInputBean bean = new RecipeInputBean();
				bean.setName(text(recipe.get("name")));
				bean.setDescription(text(recipe.get("description")));
				bean.setUrl(url);
				bean.setIsRecipe(true);
				bean.setPrepTime(minutes(text(recipe.get("prepTime"))));
				bean.setCookTime(minutes(text(recipe.get("cookTime"))));
				String yield = text(recipe.get("recipeYield"));
				if (yield != null && yield.replaceAll("\\D.*", "").length() > 0) {
					bean.setServes(Integer.valueOf(yield.replaceAll("^\\D*", "").replaceAll("\\D.*", "")));
				}
				List<RecipeIngredientBean> ingredients = new ArrayList<>();
				for (Object o : list(recipe.get("recipeIngredient"))) {
					RecipeIngredientBean i = new RecipeIngredientBean();
					i.setName(unescape(String.valueOf(o)));
					ingredients.add(i);
				}
				bean.setIngredientsList(ingredients);
				StringBuilder steps = new StringBuilder();
				for (Object o : list(recipe.get("recipeInstructions"))) {
					String step = o instanceof JSONObject ? text(((JSONObject) o).get("text")) : String.valueOf(o);
					if (step != null) {
						steps.append(steps.length() == 0 ? "" : "\n").append(step);
					}
				}
				bean.setInstructions(steps.length() == 0 ? null : steps.toString());
				return bean;
			}
		}
		return null;
	}

	private static JSONObject find(Object json) {
		if (json instanceof JSONArray) {
			for (Object o : (JSONArray) json) {
				JSONObject r = find(o);
				if (r != null) {
					return r;
				}
			}
		} else if (json instanceof JSONObject) {
			JSONObject o = (JSONObject) json;
			Object type = o.get("@type");
			if ("Recipe".equals(type) || type instanceof JSONArray && ((JSONArray) type).contains("Recipe")) {
				return o;
			}
			return find(o.get("@graph"));
		}
		return null;
	}

	private static List<?> list(Object o) {
		return o instanceof JSONArray ? (JSONArray) o : o == null ? new ArrayList<>() : List.of(o);
	}

	private static String text(Object o) {
		if (o instanceof JSONArray) {
			return ((JSONArray) o).isEmpty() ? null : text(((JSONArray) o).get(0));
		}
		return o == null ? null : unescape(String.valueOf(o));
	}

	/** An ISO 8601 duration (PT1H30M) in minutes. */
	private static Integer minutes(String duration) {
		if (duration == null) {
			return null;
		}
		try {
			return (int) java.time.Duration.parse(duration).toMinutes();
		} catch (RuntimeException e) {
			return null;
		}
	}
}
