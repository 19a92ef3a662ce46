/*
 * Maps each bindable property name of this module to an int id. The ids run without gaps from 0 to
 * 80, in the ordinal, case-sensitive order of the names, with _all first. Because static final
 * ints are compile-time constants, every class that uses them holds its own copy of the values.
 * Inserting a name shifts the id of every later name by one, so every user must be rebuilt
 * together with this class.
 */
package com.draladex;

/**
 * Ids of the bindable properties of this module, the same ones that DataBinderMapperImpl turns back
 * into names. The binding classes compare these values inline.
 */
public class BR {
  /**
   * In data binding, id 0 stands for every property at once: a change reported with it asks a
   * binding to re-read all of its values, so no named property can take 0.
   */
  public static final int _all = 0;

  public static final int activated = 1;

  public static final int adapter = 2;

  public static final int addToMealPlanIsPremiumFeature = 3;

  public static final int app = 4;

  public static final int bean = 5;

  public static final int calendar = 6;

  public static final int category = 7;

  public static final int controller = 8;

  public static final int cookTime = 9;

  public static final int description = 10;

  public static final int dish = 11;

  public static final int dishName = 12;

  public static final int duration = 13;

  public static final int editable = 14;

  public static final int emoji = 15;

  public static final int emptyScreen = 16;

  public static final int eventDescription = 17;

  public static final int eventName = 18;

  public static final int explanationWeeks = 19;

  public static final int family = 20;

  public static final int feature = 21;

  public static final int forceAddToMealPlanner = 22;

  public static final int forceHideAddToMealPlanner = 23;

  public static final int fragment = 24;

  public static final int headerTextColor = 25;

  public static final int height = 26;

  /**
   * iCalUrl sorts before ingredient because the uppercase C comes before n in the ordinal order.
   */
  public static final int iCalUrl = 27;

  public static final int ingredient = 28;

  public static final int invitation = 29;

  public static final int isBigCard = 30;

  public static final int isCreate = 31;

  public static final int isEditable = 32;

  public static final int isFullScreen = 33;

  public static final int isGoogle = 34;

  public static final int isLoadingPutByUrl = 35;

  public static final int isOnline = 36;

  public static final int isPremium = 37;

  public static final int isSaved = 38;

  public static final int isSelected = 39;

  public static final int isSharedUnsaved = 40;

  /**
   * This is a separate id from isSelected (39); the two names differ only by case. The ordinal
   * order puts uppercase S before lowercase s, so isSharedUnsaved (40) falls between them and
   * isselected gets 41.
   */
  public static final int isselected = 41;

  public static final int item = 42;

  public static final int mediasize = 43;

  public static final int member = 44;

  public static final int nbButtons = 45;

  public static final int nbWeek = 46;

  public static final int newInvitation = 47;

  public static final int obj = 48;

  public static final int position = 49;

  public static final int prepTime = 50;

  public static final int recipe = 51;

  public static final int recipeIngredient = 52;

  public static final int recipeInstruction = 53;

  public static final int recipeUrl = 54;

  public static final int reverse = 55;

  public static final int saved = 56;

  public static final int selected = 57;

  public static final int selectedDay = 58;

  public static final int selectedHour = 59;

  public static final int selectedRecurrence = 60;

  public static final int selectedTab = 61;

  public static final int selectedTaskListName = 62;

  public static final int showSeeRecipeButton = 63;

  public static final int showViewButton = 64;

  public static final int sorting = 65;

  public static final int subfeature = 66;

  public static final int subtitle = 67;

  public static final int task = 68;

  public static final int text = 69;

  public static final int timetable = 70;

  public static final int title = 71;

  public static final int type = 72;

  public static final int url = 73;

  public static final int wallBinding = 74;

  /**
   * weekNumber1 to weekNumber6 sort by their final digit, so they take six consecutive ids, 75 to
   * 80, the last ids in use.
   */
  public static final int weekNumber1 = 75;

  public static final int weekNumber2 = 76;

  public static final int weekNumber3 = 77;

  public static final int weekNumber4 = 78;

  public static final int weekNumber5 = 79;

  public static final int weekNumber6 = 80;
}
