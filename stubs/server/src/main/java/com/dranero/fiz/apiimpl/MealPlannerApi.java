// Stand-in of the app's backend server: the meal planner calls (IMealPlannerApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.category.FizCategoryDoesNotExist;
import com.dranero.fiz.api.category.ICategoryApi;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.mealplanner.CategoryBean;
import com.dranero.fiz.api.mealplanner.CategoryInputBean;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealInputBean;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.mealplanner.MealSettingsColumnBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean;
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum;
import com.dranero.fiz.api.mealplanner.ShoppingIngredientInputBean;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.web.OpenGraphDataBean;

import java.net.URI;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The methods of IMealPlannerApi that the app calls. A circle's meal box holds its recipes
 * (recipe/..., in system or own categories), its plan the dishes (dish/..., by day and meal,
 * often from a recipe) and the meals' notes (meal/...); a dish's ingredients go to a shopping
 * list as tasks. Days are yyyy-MM-dd.
 */
public class MealPlannerApi {

	private static final long STEP = 1000;
	private static final long LINK_DAYS = 30;

	private final Beans beans;
	private final Store store;
	private final TaskApi tasks;
	private final WebApi web;

	MealPlannerApi(Beans beans, TaskApi tasks, WebApi web) {
		this.beans = beans;
		this.store = beans.store;
		this.tasks = tasks;
		this.web = web;
	}

	// --------------------------------------------------------------------------------- dishes

	public DishBean createByRecipeId(MetaId recipeId, String date, MealTypeEnum type, String clientOpId) throws FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		RecipeBean recipe = recipe(recipeId);
		return dish(f, recipe.getName(), recipe.getMetaId(), day(date), type);
	}

	private DishBean dish(Store.Family f, String name, MetaId recipeId, String date, MealTypeEnum type) {
		DishBean d = new DishBean(store.newMetaId(MetaIdTypeEnum.dish, f.id), name, recipeId, date, type(type),
				top(dishes(f, date, date, type)), CallContext.get().account().id, f.metaId());
		d.setRights(rights());
		store.putMeta(d.getMetaId(), d, f.id, null);
		return d;
	}

	/** Moves dishes to a day and meal, after those already there. */
	public List<DishBean> move(List<MetaId> metaId, String date, MealTypeEnum type, String clientOpId) throws FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		List<DishBean> res = new ArrayList<>();
		for (MetaId id : metaId) {
			DishBean d = object(id, DishBean.class);
			Store.Family f = context.familyOf(id);
			d.setDate(day(date));
			d.setType(type(type));
			d.setSortingIndex(top(dishes(f, d.getDate(), d.getDate(), d.getType())));
			store.touch(id);
			res.add(d);
		}
		return res;
	}

	/** Copies the dishes of the days from until to (not included, as the app counts) to the days from targetFrom on. */
	public List<DishBean> copy(String from, String to, String targetFrom, String clientOpId) {
		Store.Family f = CallContext.get().family();
		long shift = LocalDate.parse(day(targetFrom)).toEpochDay() - LocalDate.parse(day(from)).toEpochDay();
		List<DishBean> res = new ArrayList<>();
		for (DishBean d : dishes(f, day(from), dayBefore(to), null)) {
			res.add(dish(f, d.getName(), d.getRecipeId(), LocalDate.parse(d.getDate()).plusDays(shift).toString(), d.getType()));
		}
		return res;
	}

	/** Deletes the dishes and meal notes of the days from until to (not included). */
	public boolean clear(String from, String to) {
		Store.Family f = CallContext.get().family();
		for (DishBean d : dishes(f, day(from), dayBefore(to), null)) {
			MetaApi.remove(store, d.getMetaId());
		}
		for (MealBean m : store.objects(f.id, MetaIdTypeEnum.meal, MealBean.class)) {
			if (m.getDate().compareTo(day(from)) >= 0 && m.getDate().compareTo(day(to)) < 0) {
				MetaApi.remove(store, m.getMetaId());
			}
		}
		return true;
	}

	/** The note and number of people of a meal (a day's breakfast, lunch...). */
	public MealBean mealPut(MealInputBean meal) {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		String date = day(meal.getDate());
		MealBean m = store.objects(f.id, MetaIdTypeEnum.meal, MealBean.class).stream()
				.filter(x -> x.getDate().equals(date) && x.getType() == type(meal.getType())).findFirst().orElse(null);
		if (m == null) {
			m = new MealBean();
			m.setMetaId(store.newMetaId(MetaIdTypeEnum.meal, f.id));
			m.setDate(date);
			m.setType(type(meal.getType()));
			m.setAccountId(context.account().id);
			m.setFamilyId(f.metaId());
			m.setRights(rights());
		}
		m.setServes(meal.getServes());
		m.setNote(meal.getNote());
		m.setClientOpId(meal.getClientOpId());
		store.putMeta(m.getMetaId(), m, f.id, null);
		return m;
	}

	private List<DishBean> dishes(Store.Family f, String from, String to, MealTypeEnum type) {
		List<DishBean> res = new ArrayList<>();
		for (DishBean d : store.objects(f.id, MetaIdTypeEnum.dish, DishBean.class)) {
			if (d.getDate().compareTo(from) >= 0 && d.getDate().compareTo(to) <= 0 && (type == null || d.getType() == type)) {
				res.add(d);
			}
		}
		res.sort(Comparator.comparing(DishBean::getDate).thenComparing(DishBean::getType).thenComparing(DishBean::getSortingIndex));
		return res;
	}

	/**
	 * Adds ingredients of dishes or recipes (by their ids in the recipes) to a shopping list: the one
	 * given, else the one used last time, else the circle's first shopping list, else a new one, named as
	 * the app names the system shopping list.
	 */
	public boolean addtolist(List<ShoppingIngredientInputBean> ingredients, MetaId listId) throws FizCategoryDoesNotExist {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		MealSettingsBean settings = settingsGet();
		MetaId list = listId != null ? listId : settings.getDefaultAddMealToListId();
		if (list == null || !store.metaObjects.containsKey(list)) {
			list = store.objects(f.id, MetaIdTypeEnum.taskList, TaskListBean.class).stream()
					.filter(l -> l.getTaskListType() == TaskListTypeEnum.SHOPPING_LIST).map(TaskListBean::getMetaId).findFirst().orElse(null);
		}
		if (list == null) {
			TaskListBean input = new TaskListBean();
			input.setName(ICategoryApi.SHOPPING_LIST_TASK_CATNAME);
			input.setTaskListType(TaskListTypeEnum.SHOPPING_LIST);
			try {
				list = tasks.createList(input).getMetaId();
			} catch (FizMediaQuotaExceededException e) {
				throw new FizApiInvalidParameterException("cannot make a shopping list", e);
			}
		}
		for (ShoppingIngredientInputBean s : ingredients) {
			// a recipe's own ingredients (from the recipe screen) come with the recipe's id in place of a dish's
			DishBean dish = s.getDishMetaId().getType() == MetaIdTypeEnum.recipe ? null : object(s.getDishMetaId(), DishBean.class);
			RecipeBean recipe = dish == null ? recipe(s.getDishMetaId()) : dish.getRecipeId() == null ? null : store.metaObjects.containsKey(dish.getRecipeId())
					? (RecipeBean) store.metaObjects.get(dish.getRecipeId()).object : null;
			List<String> texts = new ArrayList<>();
			if (recipe == null || recipe.getIngredientsList() == null || s.getIngredientList() == null) {
				texts.add(dish == null ? recipe.getName() : dish.getName());
			} else {
				for (RecipeIngredientBean i : recipe.getIngredientsList()) {
					if (s.getIngredientList().contains(i.getMetaId())) {
						texts.add(String.join(" ", nonNull(i.getQuantity(), i.getUnit(), i.getName(), i.getComplementData())));
					}
				}
			}
			for (String text : texts) {
				try {
					tasks.create2(text, null, null, null, null, null, list, s.getDishMetaId(), null, null, null);
				} catch (FizMediaQuotaExceededException | com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException e) {
					throw new FizApiInvalidParameterException(e.getMessage(), e);
				}
			}
		}
		settings.setDefaultAddMealToListId(list);
		return true;
	}

	private static List<String> nonNull(String... parts) {
		List<String> res = new ArrayList<>();
		for (String p : parts) {
			if (p != null && !p.isBlank()) {
				res.add(p.trim());
			}
		}
		return res;
	}

	/** How the circle's planner shows: which meals, the week-end, the calendar; the list it fills. */
	public MealSettingsBean settingsGet() {
		Store.Family f = CallContext.get().family();
		if (f.mealSettings == null) {
			MealSettingsBean s = new MealSettingsBean();
			s.setFamilyId(f.metaId());
			List<MealSettingsColumnBean> columns = new ArrayList<>();
			for (MealTypeEnum t : MealTypeEnum.values()) {
				if (t != MealTypeEnum.SOMETHING_ELSE) {
					MealSettingsColumnBean c = new MealSettingsColumnBean(t, t == MealTypeEnum.LUNCH || t == MealTypeEnum.DINNER);
					c.setTimeSlot(t.defaultTimeSlot);
					columns.add(c);
				}
			}
			s.setColumns(columns);
			s.setShowWeekEnd(true);
			s.setViewCalendar(false);
			s.setCanClear(true);
			f.mealSettings = s;
		}
		return f.mealSettings;
	}

	/** A link that shows the plan of the days from..to to anyone, for a month. */
	public TokenUrlBean getsharedlink(String from, String to) {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		String token = store.newToken();
		store.sharedLinks.put(token, new Store.SharedLink(f.metaId() + "/" + day(from) + "/" + day(to), expiry()));
		return tokenUrl(context.baseUrl + "/DP/mealplanner?TK=" + token, token);
	}

	/** A link that shows a recipe to anyone, for a month. */
	public TokenUrlBean getrecipelink(MetaId metaId) {
		RecipeBean recipe = recipe(metaId);
		String token = store.newToken();
		store.sharedLinks.put(token, new Store.SharedLink(recipe.getMetaId().toString(), expiry()));
		// a link of the host that the app's manifest opens, in the form of its own deep links: the last segment and parameter that MainActivity reads
		return tokenUrl("http://dumblink.com/recipeSharing?Tv=" + token, token);
	}

	private static Date expiry() {
		return new Date(System.currentTimeMillis() + LINK_DAYS * 86400000L);
	}

	private TokenUrlBean tokenUrl(String link, String token) {
		TokenUrlBean bean = new TokenUrlBean();
		bean.setLink(Beans.uri(link));
		bean.setExpirationDate(store.sharedLinks.get(token).expires);
		return bean;
	}

	/** The recipe that a recipe link shows, whoever asks (no login needed). */
	public RecipeBean notConnectedRecipe(String tokenvalue, MetaId recipeMetaId) throws FizInvalidTokenException {
		Store.SharedLink link = tokenvalue == null ? null : store.sharedLinks.get(tokenvalue);
		if (link == null || link.expires.before(new Date()) || recipeMetaId != null && !link.what.equals(recipeMetaId.toString())) {
			throw new FizInvalidTokenException("no recipe link " + tokenvalue);
		}
		Store.MetaObject o = store.metaObjects.get(MetaId.parse(link.what, false));
		if (o == null) {
			throw new FizInvalidTokenException("the recipe is gone");
		}
		return (RecipeBean) o.object;
	}

	// -------------------------------------------------------------------------------- recipes

	/** Creates a recipe of the circle (without an id) or changes one. */
	public RecipeBean recipePut(RecipeInputBean input, FizFile[] picture) throws FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		RecipeBean r = input.getMetaId() == null ? newRecipe(f) : recipe(input.getMetaId());
		if (input.getName() != null) {
			r.setName(input.getName());
		}
		r.setDescription(input.getDescription());
		r.setInstructions(input.getInstructions());
		r.setIngredientsList(ingredients(f, input.getIngredientsList()));
		// the text that a search reads: the ingredients' names, as the app's cache makes it
		r.setIngredients(r.getIngredientsList().stream().map(RecipeIngredientBean::getName).collect(Collectors.joining("\r\n")));
		r.setCookTime(input.getCookTime());
		r.setPrepTime(input.getPrepTime());
		r.setServes(input.getServes());
		r.setUrl(input.getUrl());
		r.setClientOpId(input.getClientOpId());
		if (input.getIsRecipe() != null) {
			r.setIsRecipe(input.getIsRecipe());
		}
		if (input.getSortingIndex() != null) {
			r.setSortingIndex(input.getSortingIndex());
		}
		if (input.getRecipeCategoryIdList() != null) {
			categories(f, r, input.getRecipeCategoryIdList());
		}
		if (picture != null) {
			r.setMedias(beans.media(f, r.getMetaId(), picture, r.getMedias()));
			r.setPictureURIs(Beans.uris(r.getMedias()));
		}
		store.putMeta(r.getMetaId(), r, f.id, null);
		return r;
	}

	/** Adds a recipe that the account can see (in another circle, or through a link) to the circle's meal box. */
	public RecipeBean recipePutbyid(MetaId recipeMetaId, RecipeSystemCategoryEnum systemCategoryEnum, MetaId categoryId)
			throws FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		Store.MetaObject o = store.metaObjects.get(recipeMetaId);
		boolean reachable = o != null && o.object instanceof RecipeBean && (store.families.get(o.familyId).members.containsKey(context.account().id)
				|| store.sharedLinks.values().stream().anyMatch(l -> l.what.equals(recipeMetaId.toString()) && l.expires.after(new Date())));
		if (!reachable) {
			throw new FizApiInvalidParameterException("no recipe " + recipeMetaId, new FizApiModelDoesNotExistException());
		}
		RecipeBean source = (RecipeBean) o.object;
		RecipeBean r = newRecipe(f);
		r.setName(source.getName());
		r.setDescription(source.getDescription());
		r.setInstructions(source.getInstructions());
		r.setIngredients(source.getIngredients());
		r.setIngredientsList(ingredients(f, copy(source.getIngredientsList())));
		r.setCookTime(source.getCookTime());
		r.setPrepTime(source.getPrepTime());
		r.setServes(source.getServes());
		r.setUrl(source.getUrl());
		r.setIsRecipe(source.getIsRecipe());
		r.setExternalId(source.getMetaId());
		r.setMedias(beans.copyMedia(f, r.getMetaId(), source.getMedias()));
		r.setPictureURIs(Beans.uris(r.getMedias()));
		categories(f, r, chosen(f, systemCategoryEnum, categoryId));
		store.putMeta(r.getMetaId(), r, f.id, null);
		return r;
	}

	/** Makes a recipe of the web page at url (its recipe, else its title and picture); the page's preview comes with it. */
	public RecipePuByUrlResultBean recipePutbyurl(String url, RecipeSystemCategoryEnum systemCategoryEnum, MetaId categoryId)
			throws FizMediaQuotaExceededException {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		OpenGraphDataBean og;
		try {
			og = web.og(url, false);
		} catch (com.dranero.fiz.api.web.FizAdultContentException e) {
			og = null;
		}
		RecipePuByUrlResultBean res = new RecipePuByUrlResultBean();
		res.setOg(og);
		if (og == null || Boolean.TRUE.equals(og.getIsError()) || og.getTitle() == null && og.getRecipe() == null) {
			return res;
		}
		RecipeInputBean input = og.getRecipe() != null ? og.getRecipe() : new RecipeInputBean();
		if (input.getName() == null) {
			input.setName(og.getTitle());
		}
		if (input.getDescription() == null) {
			input.setDescription(og.getDescription());
		}
		input.setUrl(url);
		input.setMetaId(null);
		input.setRecipeCategoryIdList(chosen(f, systemCategoryEnum, categoryId));
		FizFile[] pictures = null;
		if (!og.getImages().isEmpty()) {
			try {
				pictures = new FizFile[] { new FizFile(new java.net.URL(og.getImages().get(0).getUrl()), "image/jpeg") };
			} catch (java.io.IOException e) {
				pictures = null;
			}
		}
		res.setRecipe(recipePut(input, pictures));
		return res;
	}

	private RecipeBean newRecipe(Store.Family f) {
		RecipeBean r = new RecipeBean();
		r.setMetaId(store.newMetaId(MetaIdTypeEnum.recipe, f.id));
		r.setAccountId(CallContext.get().account().id);
		r.setFamilyId(f.metaId());
		r.setCreationDate(new Date());
		r.setMoodMap(new HashMap<>());
		r.setBestMoment(false);
		r.setMoodStarShortcut(false);
		r.setIsRecipe(true);
		r.setMedias(new ArrayList<>());
		r.setPictureURIs(new URI[0]);
		r.setRecipeCategoryIdList(new ArrayList<>());
		r.setSortingIndex(top(store.objects(f.id, MetaIdTypeEnum.recipe, RecipeBean.class)));
		r.setRights(rights());
		return r;
	}

	private List<RecipeIngredientBean> ingredients(Store.Family f, List<RecipeIngredientBean> list) {
		List<RecipeIngredientBean> res = list == null ? new ArrayList<>() : list;
		for (RecipeIngredientBean i : res) {
			if (i.getMetaId() == null) {
				i.setMetaId(store.newMetaId(MetaIdTypeEnum.recipeIngredient, f.id));
			}
		}
		return res;
	}

	private static List<RecipeIngredientBean> copy(List<RecipeIngredientBean> list) {
		List<RecipeIngredientBean> res = new ArrayList<>();
		for (RecipeIngredientBean i : list == null ? new ArrayList<RecipeIngredientBean>() : list) {
			RecipeIngredientBean c = new RecipeIngredientBean();
			c.setName(i.getName());
			c.setQuantity(i.getQuantity());
			c.setUnit(i.getUnit());
			c.setComplementData(i.getComplementData());
			res.add(c);
		}
		return res;
	}

	private List<MetaId> chosen(Store.Family f, RecipeSystemCategoryEnum system, MetaId categoryId) {
		List<MetaId> res = new ArrayList<>();
		if (system != null && system != RecipeSystemCategoryEnum.SOMETHING_ELSE) {
			res.add(system.getMetaId(f.id));
		}
		if (categoryId != null) {
			res.add(categoryId);
		}
		return res;
	}

	/** Files the recipe in categories of the circle; FAVORITE makes it a favourite. */
	private void categories(Store.Family f, RecipeBean r, List<MetaId> ids) {
		for (MetaId id : ids) {
			if (category(f, id) == null) {
				throw new FizApiInvalidParameterException("no category " + id + " in this circle");
			}
		}
		r.setRecipeCategoryIdList(new ArrayList<>(ids));
		r.setIsFavorite(ids.contains(RecipeSystemCategoryEnum.FAVORITE.getMetaId(f.id)));
	}

	// ----------------------------------------------------------------------------- categories

	public List<? extends CategoryBean> listCategory() {
		Store.Family f = CallContext.get().family();
		List<CategoryBean> res = new ArrayList<>();
		for (RecipeSystemCategoryEnum c : RecipeSystemCategoryEnum.valuesNoSE()) {
			res.add(category(f, c.getMetaId(f.id)));
		}
		res.addAll(store.objects(f.id, MetaIdTypeEnum.category, CategoryBean.class));
		return res;
	}

	/** Creates or renames one of the circle's own categories, after prevMetaId (first without). */
	public CategoryBean putCategory(CategoryInputBean input, MetaId prevMetaId) {
		CallContext context = CallContext.get();
		Store.Family f = context.family();
		CategoryBean c = input.getMetaId() == null ? null : category(f, input.getMetaId());
		if (input.getMetaId() != null && (c == null || c.getCategorySystem() != null && !c.getCategorySystem().isModifiable())) {
			throw new FizApiInvalidParameterException("no category " + input.getMetaId() + " to change here");
		}
		if (c == null) {
			c = new CategoryBean();
			c.setMetaId(store.newMetaId(MetaIdTypeEnum.category, f.id));
			c.setAccountId(context.account().id);
			c.setFamilyId(f.id);
			c.setPersistentId(c.getMetaId().getObjectId());
			c.setRights(rights());
		}
		if (input.getName() != null) {
			c.setName(input.getName());
		}
		if (input.getEmoji() != null) {
			c.setEmoji(input.getEmoji());
		}
		c.setListed(true);
		c.setClientOpId(input.getClientOpId());
		List<CategoryBean> all = new ArrayList<>(listCategory());
		all.removeIf(x -> x.getMetaId().equals(input.getMetaId()));
		CategoryBean prev = prevMetaId == null ? null : all.stream().filter(x -> x.getMetaId().equals(prevMetaId)).findFirst().orElse(null);
		long after = prev != null ? prev.getSortingIndex() : 0;
		long next = all.stream().mapToLong(CategoryBean::getSortingIndex).filter(i -> i > after).min().orElse(after + 2 * STEP);
		c.setSortingIndex((after + next) / 2);
		if (c.getCategorySystem() != null) {
			f.categorySettings.put(c.getMetaId(), c);
		} else {
			store.putMeta(c.getMetaId(), c, f.id, null);
		}
		return c;
	}

	public CategoryBean getCategory(MetaId metaId) throws FizApiModelDoesNotExistException {
		CategoryBean c = category(CallContext.get().family(), metaId);
		if (c == null) {
			throw new FizApiModelDoesNotExistException("no category " + metaId);
		}
		return c;
	}

	/** A category of the circle: a system one (as the circle renamed it) or its own; null if none. */
	private CategoryBean category(Store.Family f, MetaId id) {
		if (id == null || id.getType() != MetaIdTypeEnum.category || id.getOwnerId() == null || id.getOwnerId() != f.id) {
			return null;
		}
		if (id.getObjectId() != null && id.getObjectId() < 1000) {
			CategoryBean set = f.categorySettings.get(id);
			if (set != null) {
				return set;
			}
			try {
				CategoryBean c = RecipeSystemCategoryEnum.fromMetaId(id).newCategoryBean(f.id, PartnerTypeEnum.Family);
				c.setRights(rights());
				return c;
			} catch (RuntimeException e) {
				return null;
			}
		}
		Store.MetaObject o = store.metaObjects.get(id);
		return o != null && o.object instanceof CategoryBean ? (CategoryBean) o.object : null;
	}

	// -------------------------------------------------------------------------------- helpers

	private RecipeBean recipe(MetaId id) {
		return object(id, RecipeBean.class);
	}

	private <T> T object(MetaId id, Class<T> type) {
		try {
			return CallContext.get().object(id, type);
		} catch (FizApiModelDoesNotExistException e) {
			throw new FizApiInvalidParameterException("no " + type.getSimpleName() + " " + id, e);
		}
	}

	/** A day as the app writes it (yyyy-MM-dd). */
	private static String day(String date) {
		try {
			return LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date).toString();
		} catch (DateTimeParseException | NullPointerException e) {
			throw new FizApiInvalidParameterException("not a day: " + date);
		}
	}

	/** The day before a day (the last one of a range that ends there). */
	private static String dayBefore(String date) {
		return LocalDate.parse(day(date)).minusDays(1).toString();
	}

	private static MealTypeEnum type(MealTypeEnum type) {
		if (type == null || type == MealTypeEnum.SOMETHING_ELSE) {
			throw new FizApiInvalidParameterException("no meal type");
		}
		return type;
	}

	private static FizRightBean rights() {
		FizRightBean rights = new FizRightBean();
		rights.setCanUpdate(true);
		rights.setCanDelete(true);
		return rights;
	}

	private static long top(List<?> items) {
		long max = 0;
		for (Object o : items) {
			Long index = o instanceof DishBean ? (Long) ((DishBean) o).getSortingIndex() : ((RecipeBean) o).getSortingIndex();
			max = Math.max(max, index == null ? 0 : index);
		}
		return max + STEP;
	}
}
