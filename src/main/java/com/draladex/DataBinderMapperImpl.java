/*
 * Maps the app's data-binding layouts to the binding classes that wrap an inflated view.
 * `getDataBinder` turns a resource layout id into a small internal id (1 to 202) through
 * `INTERNAL_LAYOUT_ID_LOOKUP`. It reads the root view's tag and sends the id to one of five
 * `internalGetViewDataBinding` methods, each holding up to fifty cases. Each case checks the tag
 * against the exact layout-folder string before it builds a binding, so a view inflated from an
 * unexpected folder fails loudly. `getLayoutId` and `convertBrIdToString` do the reverse lookups
 * through two nested tables, which the JVM only initialises on first use. `collectDependencies`
 * adds the base-adapter mapper from the androidx data-binding library.
 */
package com.draladex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.databinding.AboutBindingImpl;
import com.draladex.databinding.AccountCreateBindingImpl;
import com.draladex.databinding.ActivityAddDishBindingImpl;
import com.draladex.databinding.ActivityAddDishSearchBindingImpl;
import com.draladex.databinding.ActivityAddIngredientsBindingImpl;
import com.draladex.databinding.ActivityAddInstructionsBindingImpl;
import com.draladex.databinding.ActivityCategoryCreateBindingImpl;
import com.draladex.databinding.ActivityChooseRecipeCategoryBindingImpl;
import com.draladex.databinding.ActivityEditRecipeBindingImpl;
import com.draladex.databinding.ActivityEventColorSelectorBindingImpl;
import com.draladex.databinding.ActivityFamilyProfileBindingImpl;
import com.draladex.databinding.ActivityGreetingcardBindingImpl;
import com.draladex.databinding.ActivityLanguageBindingImpl;
import com.draladex.databinding.ActivityListHistoryBindingImpl;
import com.draladex.databinding.ActivityMealboxBindingImpl;
import com.draladex.databinding.ActivityMealboxsearchSearchBindingImpl;
import com.draladex.databinding.ActivityMealcreateBindingImpl;
import com.draladex.databinding.ActivityMealdetailsBindingImpl;
import com.draladex.databinding.ActivityMealplannerBindingImpl;
import com.draladex.databinding.ActivityMealplannerDialogBindingImpl;
import com.draladex.databinding.ActivityMealplannerReminderBindingImpl;
import com.draladex.databinding.ActivityMealplannerTutorialBindingImpl;
import com.draladex.databinding.ActivityMediaListFullscreenBindingImpl;
import com.draladex.databinding.ActivityMpAddShoppinglistBindingImpl;
import com.draladex.databinding.ActivityPremiumFeatureBindingImpl;
import com.draladex.databinding.ActivityPremiumInfoWithSwitchPlanBindingImpl;
import com.draladex.databinding.ActivityPremiumSuggestSinglePageBindingImpl;
import com.draladex.databinding.ActivityRatingBindingImpl;
import com.draladex.databinding.ActivityRecipeBindingImpl;
import com.draladex.databinding.ActivityRecipeCategoriesBindingImpl;
import com.draladex.databinding.ActivityRecipeCategoriesEditBindingImpl;
import com.draladex.databinding.ActivityTasksWhatsnewBindingImpl;
import com.draladex.databinding.ActivityTemporaryDurationChooserBindingImpl;
import com.draladex.databinding.ActivityThreadListBindingImpl;
import com.draladex.databinding.ActivityTimetableBindingImpl;
import com.draladex.databinding.ActivityTimetableWizardBindingImpl;
import com.draladex.databinding.ActivityWebviewAcceptCancelBindingImpl;
import com.draladex.databinding.AlbumListBindingImpl;
import com.draladex.databinding.AlbumListBindingW720dpLandImpl;
import com.draladex.databinding.AlbumListItemAllPhotosBindingImpl;
import com.draladex.databinding.AlbumListItemBindingImpl;
import com.draladex.databinding.BirthdayDetailAvatarBindingImpl;
import com.draladex.databinding.BirthdayDetailBindingImpl;
import com.draladex.databinding.CalendarConnectHolidaysBindingImpl;
import com.draladex.databinding.CalendarDetailsBindingImpl;
import com.draladex.databinding.CategoryColorChooserBindingImpl;
import com.draladex.databinding.CheckinCreateBindingImpl;
import com.draladex.databinding.CheckinDetailBindingImpl;
import com.draladex.databinding.CheckinPlacePickBindingImpl;
import com.draladex.databinding.ChipItemBindingImpl;
import com.draladex.databinding.ChooseCircleShareBottomsheetBindingImpl;
import com.draladex.databinding.ChooseCircleShareItemBindingImpl;
import com.draladex.databinding.CloudLoginVerizonBindingImpl;
import com.draladex.databinding.CloudSettingsVerizonBindingImpl;
import com.draladex.databinding.CommentEditBindingImpl;
import com.draladex.databinding.ConnectGoogleCalendarBindingImpl;
import com.draladex.databinding.ContactDetailBindingImpl;
import com.draladex.databinding.ContactEditBindingImpl;
import com.draladex.databinding.ContactListBindingImpl;
import com.draladex.databinding.ContactListBindingW720dpLandImpl;
import com.draladex.databinding.CreateChildAccountBirthdayBindingImpl;
import com.draladex.databinding.CreateChildAccountEndBindingImpl;
import com.draladex.databinding.CreateChildAccountIdBindingImpl;
import com.draladex.databinding.CreateChildAccountInfoBindingImpl;
import com.draladex.databinding.CreateChildAccountNameBindingImpl;
import com.draladex.databinding.CreateChildAccountPasswordBindingImpl;
import com.draladex.databinding.DebugBindingImpl;
import com.draladex.databinding.DialogAvatarLargeBindingImpl;
import com.draladex.databinding.DialogChangeLanguageBindingImpl;
import com.draladex.databinding.DialogMealplannerSelectMealtypeBindingImpl;
import com.draladex.databinding.DialogResetTimetableBindingImpl;
import com.draladex.databinding.DialogTasklistChooseCategBindingImpl;
import com.draladex.databinding.DialogTasklistSortBindingImpl;
import com.draladex.databinding.DialogTimetableChooseDayBindingImpl;
import com.draladex.databinding.DialogTimetableChooseWeekBindingImpl;
import com.draladex.databinding.DialogTimetableRepeatCycleBindingImpl;
import com.draladex.databinding.EditPasswordBindingImpl;
import com.draladex.databinding.EmptyScreenViewBindingImpl;
import com.draladex.databinding.EventBrowseBindingImpl;
import com.draladex.databinding.EventBrowseBindingW720dpLandImpl;
import com.draladex.databinding.EventBrowseMycalendarItemBindingImpl;
import com.draladex.databinding.EventBrowseRightmenuFragmentBindingImpl;
import com.draladex.databinding.EventBrowseSubcalendarItemBindingImpl;
import com.draladex.databinding.EventCustomRecurrenceBindingImpl;
import com.draladex.databinding.EventDetailBindingImpl;
import com.draladex.databinding.EventEditBindingImpl;
import com.draladex.databinding.EventMemberSelectorBindingImpl;
import com.draladex.databinding.EventParamActivityBindingImpl;
import com.draladex.databinding.EventRecyclerMealplannerBindingImpl;
import com.draladex.databinding.EventSettingsBindingImpl;
import com.draladex.databinding.EventTimetableEditBindingImpl;
import com.draladex.databinding.EventsWeekviewFragmentBindingImpl;
import com.draladex.databinding.EventsWeekviewTimetableFragmentBindingImpl;
import com.draladex.databinding.FamilyCreateBindingImpl;
import com.draladex.databinding.FamilyEditBindingImpl;
import com.draladex.databinding.FamilyListMembersFragmentBindingImpl;
import com.draladex.databinding.FamilyProfileAppsFragmentBindingImpl;
import com.draladex.databinding.FamilyProfileAppsItemBindingImpl;
import com.draladex.databinding.FamilyProfileMembersFragmentBindingImpl;
import com.draladex.databinding.FamilyProfileMembersItemBindingImpl;
import com.draladex.databinding.FirstUseBindingImpl;
import com.draladex.databinding.FragmentCategListBindingImpl;
import com.draladex.databinding.FragmentListCategorySelectorBindingImpl;
import com.draladex.databinding.FragmentMealplannerBindingImpl;
import com.draladex.databinding.FragmentMealplannerTutorialPageBindingImpl;
import com.draladex.databinding.FragmentMonthsHolderBindingImpl;
import com.draladex.databinding.FragmentRecipepageAllBindingImpl;
import com.draladex.databinding.FragmentRecipepageBindingImpl;
import com.draladex.databinding.FragmentTaskListHistoryBindingImpl;
import com.draladex.databinding.GallerySwipeBindingImpl;
import com.draladex.databinding.GeocodedAddressPickBindingImpl;
import com.draladex.databinding.GeocodedAddressPickFragmentBindingImpl;
import com.draladex.databinding.InvitationEditDialogBindingImpl;
import com.draladex.databinding.InvitationEditIncludeBindingImpl;
import com.draladex.databinding.InvitationEditScreenBindingImpl;
import com.draladex.databinding.InvitationSmsBindingImpl;
import com.draladex.databinding.ItemCarouselRecipeBindingImpl;
import com.draladex.databinding.ItemDishCategoryFilterBindingImpl;
import com.draladex.databinding.ItemFeatureBindingImpl;
import com.draladex.databinding.ItemGridRecipeBindingImpl;
import com.draladex.databinding.ItemImageFullscreenBindingImpl;
import com.draladex.databinding.ItemImageRecipeBindingImpl;
import com.draladex.databinding.ItemMealboxCategoryFilterBindingImpl;
import com.draladex.databinding.ItemMealboxlRecipeListBindingImpl;
import com.draladex.databinding.ItemMealplannerBindingImpl;
import com.draladex.databinding.ItemMealplannerDetailsBindingImpl;
import com.draladex.databinding.ItemMealplannerHeaderBindingImpl;
import com.draladex.databinding.ItemMpAddToShoppingListBindingImpl;
import com.draladex.databinding.ItemPremiumFeatureBindingImpl;
import com.draladex.databinding.ItemRecipeAddIngredientBindingImpl;
import com.draladex.databinding.ItemRecipeCarouselBindingImpl;
import com.draladex.databinding.ItemRecipeIngredientBindingImpl;
import com.draladex.databinding.ItemRecipeInstructionBindingImpl;
import com.draladex.databinding.ItemSelectMealtypeBindingImpl;
import com.draladex.databinding.ItemSelectTasklistSortingTypeBindingImpl;
import com.draladex.databinding.ItemSubCalendarBindingImpl;
import com.draladex.databinding.ItemSubfeatureBindingImpl;
import com.draladex.databinding.ItemTimetableBindingImpl;
import com.draladex.databinding.ItemTimetableEventSuggestionBindingImpl;
import com.draladex.databinding.ItemTimetableHeaderBindingImpl;
import com.draladex.databinding.ItemTimetableListBindingImpl;
import com.draladex.databinding.LanguageListItemBindingImpl;
import com.draladex.databinding.LocationMapBindingImpl;
import com.draladex.databinding.LocationMapBindingW720dpLandImpl;
import com.draladex.databinding.LocationMapContentBindingImpl;
import com.draladex.databinding.LocationMapHomeBindingImpl;
import com.draladex.databinding.LocationMapHomeBindingW720dpLandImpl;
import com.draladex.databinding.LocationMapSharingSettingsItemBindingImpl;
import com.draladex.databinding.LocationNewFeatureBindingImpl;
import com.draladex.databinding.LoginBindingImpl;
import com.draladex.databinding.MediaFragmentBindingImpl;
import com.draladex.databinding.MediaPostBindingImpl;
import com.draladex.databinding.MediaPostThumbnailAddBindingImpl;
import com.draladex.databinding.MediaSetDetailPreviewBindingImpl;
import com.draladex.databinding.MemberDetailBindingImpl;
import com.draladex.databinding.MemberEditBindingImpl;
import com.draladex.databinding.MemberEditFieldBindingImpl;
import com.draladex.databinding.NewMemberDetailAvatarBindingImpl;
import com.draladex.databinding.NewMemberDetailBindingImpl;
import com.draladex.databinding.NewRecipeBottomsheetBindingImpl;
import com.draladex.databinding.NewRecipeWebBottomsheetBindingImpl;
import com.draladex.databinding.NewRepeatingTaskBottomsheetBindingImpl;
import com.draladex.databinding.PanicCountdownBindingImpl;
import com.draladex.databinding.PanicOngoingBindingImpl;
import com.draladex.databinding.PlaceDetailBindingImpl;
import com.draladex.databinding.PlaceEditBindingImpl;
import com.draladex.databinding.PlaceListItemBindingImpl;
import com.draladex.databinding.PlacePickHeaderBindingImpl;
import com.draladex.databinding.PlacePickItemBindingImpl;
import com.draladex.databinding.PremiumDetailBindingImpl;
import com.draladex.databinding.PremiumErrorBottomsheetBindingImpl;
import com.draladex.databinding.PremiumPromoDialogTmobileBindingImpl;
import com.draladex.databinding.PremiumRecoveredBottomsheetBindingImpl;
import com.draladex.databinding.PremiumSuggestBindingImpl;
import com.draladex.databinding.RecipeCategoryManagementItemBindingImpl;
import com.draladex.databinding.RecipeCategorySelectionItemBindingImpl;
import com.draladex.databinding.RecipeThumbnailAddBindingImpl;
import com.draladex.databinding.SettingsBindingImpl;
import com.draladex.databinding.SettingsBindingW720dpLandImpl;
import com.draladex.databinding.SharingOptionsEditBindingImpl;
import com.draladex.databinding.ShoutDetailBindingImpl;
import com.draladex.databinding.ShoutEditBindingImpl;
import com.draladex.databinding.ShoutOptionsFragmentBindingImpl;
import com.draladex.databinding.SprintFamilyCreatePinBindingImpl;
import com.draladex.databinding.SprintTrialWelcomeDialogBindingImpl;
import com.draladex.databinding.TaskDetailBindingImpl;
import com.draladex.databinding.TaskListBindingImpl;
import com.draladex.databinding.TaskListHostBindingImpl;
import com.draladex.databinding.TaskListHostBindingW720dpLandImpl;
import com.draladex.databinding.TaskListItemCheckedBindingImpl;
import com.draladex.databinding.TaskListItemHeaderBindingImpl;
import com.draladex.databinding.TasklistDetailBindingImpl;
import com.draladex.databinding.TemporaryTimersettingsViewBindingImpl;
import com.draladex.databinding.ThreadToolbarFamilyNameBindingImpl;
import com.draladex.databinding.TimetableCreateBindingImpl;
import com.draladex.databinding.TimetableEditBindingImpl;
import com.draladex.databinding.TimetableEventDetailBindingImpl;
import com.draladex.databinding.TimetableListBottomsheetBindingImpl;
import com.draladex.databinding.TimetableWelcomeDialogBindingImpl;
import com.draladex.databinding.TimetableWizardNumWeeksBindingImpl;
import com.draladex.databinding.TimetableWizardStartEndBindingImpl;
import com.draladex.databinding.TimetableWizardTitleBindingImpl;
import com.draladex.databinding.ToolbarFamilyNameBindingImpl;
import com.draladex.databinding.VerizonWelcomeDialogBindingImpl;
import com.draladex.databinding.VideoViewerBindingImpl;
import com.draladex.databinding.ViewRoundedButtonWithIconBindingImpl;
import com.draladex.databinding.WallBindingImpl;
import com.draladex.databinding.WallListItemHeaderBindingImpl;
import com.draladex.databinding.WriteBackMediaItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds four lookup tables that must stay in step: the internal id constants, the resource-id
 * table, the tag-to-resource table and the switch cases. Adding a layout means adding a constant,
 * a lookup entry, a tag entry and a case in whichever group method `(id - 1) / 50` selects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because `SparseIntArray.get` returns 0 for a missing key, and
   * `getDataBinder` treats 0 as "not a data-binding layout".
   */
  private static final int LAYOUT_ABOUT = 1;

  private static final int LAYOUT_ACCOUNTCREATE = 2;

  private static final int LAYOUT_ACTIVITYADDDISH = 3;

  private static final int LAYOUT_ACTIVITYADDDISHSEARCH = 4;

  private static final int LAYOUT_ACTIVITYADDINGREDIENTS = 5;

  private static final int LAYOUT_ACTIVITYADDINSTRUCTIONS = 6;

  private static final int LAYOUT_ACTIVITYCATEGORYCREATE = 7;

  private static final int LAYOUT_ACTIVITYCHOOSERECIPECATEGORY = 8;

  private static final int LAYOUT_ACTIVITYEDITRECIPE = 9;

  private static final int LAYOUT_ACTIVITYEVENTCOLORSELECTOR = 10;

  private static final int LAYOUT_ACTIVITYFAMILYPROFILE = 11;

  private static final int LAYOUT_ACTIVITYGREETINGCARD = 12;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 13;

  private static final int LAYOUT_ACTIVITYLISTHISTORY = 14;

  private static final int LAYOUT_ACTIVITYMEALBOX = 15;

  private static final int LAYOUT_ACTIVITYMEALBOXSEARCHSEARCH = 16;

  private static final int LAYOUT_ACTIVITYMEALCREATE = 17;

  private static final int LAYOUT_ACTIVITYMEALDETAILS = 18;

  private static final int LAYOUT_ACTIVITYMEALPLANNER = 19;

  private static final int LAYOUT_ACTIVITYMEALPLANNERDIALOG = 20;

  private static final int LAYOUT_ACTIVITYMEALPLANNERREMINDER = 21;

  private static final int LAYOUT_ACTIVITYMEALPLANNERTUTORIAL = 22;

  private static final int LAYOUT_ACTIVITYMEDIALISTFULLSCREEN = 23;

  private static final int LAYOUT_ACTIVITYMPADDSHOPPINGLIST = 24;

  private static final int LAYOUT_ACTIVITYPREMIUMFEATURE = 25;

  private static final int LAYOUT_ACTIVITYPREMIUMINFOWITHSWITCHPLAN = 26;

  private static final int LAYOUT_ACTIVITYPREMIUMSUGGESTSINGLEPAGE = 27;

  private static final int LAYOUT_ACTIVITYRATING = 28;

  private static final int LAYOUT_ACTIVITYRECIPE = 29;

  private static final int LAYOUT_ACTIVITYRECIPECATEGORIES = 30;

  private static final int LAYOUT_ACTIVITYRECIPECATEGORIESEDIT = 31;

  private static final int LAYOUT_ACTIVITYTASKSWHATSNEW = 32;

  private static final int LAYOUT_ACTIVITYTEMPORARYDURATIONCHOOSER = 33;

  private static final int LAYOUT_ACTIVITYTHREADLIST = 34;

  private static final int LAYOUT_ACTIVITYTIMETABLE = 35;

  private static final int LAYOUT_ACTIVITYTIMETABLEWIZARD = 36;

  private static final int LAYOUT_ACTIVITYWEBVIEWACCEPTCANCEL = 37;

  /**
   * Id 38 is one of seven layouts with two tag variants, the default folder and
   * `layout-w720dp-land`. Both resolve to this single internal id.
   */
  private static final int LAYOUT_ALBUMLIST = 38;

  private static final int LAYOUT_ALBUMLISTITEM = 39;

  private static final int LAYOUT_ALBUMLISTITEMALLPHOTOS = 40;

  private static final int LAYOUT_BIRTHDAYDETAIL = 41;

  private static final int LAYOUT_BIRTHDAYDETAILAVATAR = 42;

  private static final int LAYOUT_CALENDARCONNECTHOLIDAYS = 43;

  private static final int LAYOUT_CALENDARDETAILS = 44;

  private static final int LAYOUT_CATEGORYCOLORCHOOSER = 45;

  private static final int LAYOUT_CHECKINCREATE = 46;

  private static final int LAYOUT_CHECKINDETAIL = 47;

  private static final int LAYOUT_CHECKINPLACEPICK = 48;

  private static final int LAYOUT_CHIPITEM = 49;

  /**
   * Id 50 is the last id in group 0, since (50 - 1) / 50 = 0. Id 51 already falls into group 1.
   */
  private static final int LAYOUT_CHOOSECIRCLESHAREBOTTOMSHEET = 50;

  /**
   * Id 51 opens group 1 because (51 - 1) / 50 = 1, so its case lives in
   * `internalGetViewDataBinding1`.
   */
  private static final int LAYOUT_CHOOSECIRCLESHAREITEM = 51;

  private static final int LAYOUT_CLOUDLOGINVERIZON = 52;

  private static final int LAYOUT_CLOUDSETTINGSVERIZON = 53;

  private static final int LAYOUT_COMMENTEDIT = 54;

  private static final int LAYOUT_CONNECTGOOGLECALENDAR = 55;

  private static final int LAYOUT_CONTACTDETAIL = 56;

  private static final int LAYOUT_CONTACTEDIT = 57;

  /**
   * Id 58 has a second tag variant for the `w720dp-land` folder. Its case tests that tag first,
   * but the order does not matter because the two strings can never both match.
   */
  private static final int LAYOUT_CONTACTLIST = 58;

  private static final int LAYOUT_CREATECHILDACCOUNTBIRTHDAY = 59;

  private static final int LAYOUT_CREATECHILDACCOUNTEND = 60;

  private static final int LAYOUT_CREATECHILDACCOUNTID = 61;

  private static final int LAYOUT_CREATECHILDACCOUNTINFO = 62;

  private static final int LAYOUT_CREATECHILDACCOUNTNAME = 63;

  private static final int LAYOUT_CREATECHILDACCOUNTPASSWORD = 64;

  private static final int LAYOUT_DEBUG = 65;

  private static final int LAYOUT_DIALOGAVATARLARGE = 66;

  private static final int LAYOUT_DIALOGCHANGELANGUAGE = 67;

  private static final int LAYOUT_DIALOGMEALPLANNERSELECTMEALTYPE = 68;

  private static final int LAYOUT_DIALOGRESETTIMETABLE = 69;

  private static final int LAYOUT_DIALOGTASKLISTCHOOSECATEG = 70;

  private static final int LAYOUT_DIALOGTASKLISTSORT = 71;

  private static final int LAYOUT_DIALOGTIMETABLECHOOSEDAY = 72;

  private static final int LAYOUT_DIALOGTIMETABLECHOOSEWEEK = 73;

  private static final int LAYOUT_DIALOGTIMETABLEREPEATCYCLE = 74;

  private static final int LAYOUT_EDITPASSWORD = 75;

  private static final int LAYOUT_EMPTYSCREENVIEW = 76;

  /**
   * Id 77 has two tag variants, and its case picks between two distinct binding classes.
   */
  private static final int LAYOUT_EVENTBROWSE = 77;

  private static final int LAYOUT_EVENTBROWSEMYCALENDARITEM = 78;

  private static final int LAYOUT_EVENTBROWSERIGHTMENUFRAGMENT = 79;

  private static final int LAYOUT_EVENTBROWSESUBCALENDARITEM = 80;

  private static final int LAYOUT_EVENTCUSTOMRECURRENCE = 81;

  private static final int LAYOUT_EVENTDETAIL = 82;

  private static final int LAYOUT_EVENTEDIT = 83;

  private static final int LAYOUT_EVENTMEMBERSELECTOR = 84;

  private static final int LAYOUT_EVENTPARAMACTIVITY = 85;

  private static final int LAYOUT_EVENTRECYCLERMEALPLANNER = 86;

  private static final int LAYOUT_EVENTSETTINGS = 87;

  private static final int LAYOUT_EVENTTIMETABLEEDIT = 88;

  private static final int LAYOUT_EVENTSWEEKVIEWFRAGMENT = 89;

  private static final int LAYOUT_EVENTSWEEKVIEWTIMETABLEFRAGMENT = 90;

  private static final int LAYOUT_FAMILYCREATE = 91;

  private static final int LAYOUT_FAMILYEDIT = 92;

  private static final int LAYOUT_FAMILYLISTMEMBERSFRAGMENT = 93;

  private static final int LAYOUT_FAMILYPROFILEAPPSFRAGMENT = 94;

  private static final int LAYOUT_FAMILYPROFILEAPPSITEM = 95;

  private static final int LAYOUT_FAMILYPROFILEMEMBERSFRAGMENT = 96;

  private static final int LAYOUT_FAMILYPROFILEMEMBERSITEM = 97;

  private static final int LAYOUT_FIRSTUSE = 98;

  private static final int LAYOUT_FRAGMENTCATEGLIST = 99;

  /**
   * Id 100 closes group 1: (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTLISTCATEGORYSELECTOR = 100;

  /**
   * Id 101 opens group 2: (101 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTMEALPLANNER = 101;

  private static final int LAYOUT_FRAGMENTMEALPLANNERTUTORIALPAGE = 102;

  private static final int LAYOUT_FRAGMENTMONTHSHOLDER = 103;

  private static final int LAYOUT_FRAGMENTRECIPEPAGE = 104;

  private static final int LAYOUT_FRAGMENTRECIPEPAGEALL = 105;

  private static final int LAYOUT_FRAGMENTTASKLISTHISTORY = 106;

  private static final int LAYOUT_GALLERYSWIPE = 107;

  private static final int LAYOUT_GEOCODEDADDRESSPICK = 108;

  private static final int LAYOUT_GEOCODEDADDRESSPICKFRAGMENT = 109;

  private static final int LAYOUT_INVITATIONEDITDIALOG = 110;

  /**
   * Id 111 is one of two layouts whose binding takes a `View[]`. It also has a case in the array
   * overload of `getDataBinder`.
   */
  private static final int LAYOUT_INVITATIONEDITINCLUDE = 111;

  private static final int LAYOUT_INVITATIONEDITSCREEN = 112;

  private static final int LAYOUT_INVITATIONSMS = 113;

  private static final int LAYOUT_ITEMCAROUSELRECIPE = 114;

  private static final int LAYOUT_ITEMDISHCATEGORYFILTER = 115;

  private static final int LAYOUT_ITEMFEATURE = 116;

  private static final int LAYOUT_ITEMGRIDRECIPE = 117;

  private static final int LAYOUT_ITEMIMAGEFULLSCREEN = 118;

  private static final int LAYOUT_ITEMIMAGERECIPE = 119;

  private static final int LAYOUT_ITEMMEALBOXCATEGORYFILTER = 120;

  private static final int LAYOUT_ITEMMEALBOXLRECIPELIST = 121;

  private static final int LAYOUT_ITEMMEALPLANNER = 122;

  private static final int LAYOUT_ITEMMEALPLANNERDETAILS = 123;

  private static final int LAYOUT_ITEMMEALPLANNERHEADER = 124;

  private static final int LAYOUT_ITEMMPADDTOSHOPPINGLIST = 125;

  private static final int LAYOUT_ITEMPREMIUMFEATURE = 126;

  private static final int LAYOUT_ITEMRECIPEADDINGREDIENT = 127;

  private static final int LAYOUT_ITEMRECIPECAROUSEL = 128;

  private static final int LAYOUT_ITEMRECIPEINGREDIENT = 129;

  private static final int LAYOUT_ITEMRECIPEINSTRUCTION = 130;

  private static final int LAYOUT_ITEMSELECTMEALTYPE = 131;

  private static final int LAYOUT_ITEMSELECTTASKLISTSORTINGTYPE = 132;

  private static final int LAYOUT_ITEMSUBCALENDAR = 133;

  private static final int LAYOUT_ITEMSUBFEATURE = 134;

  private static final int LAYOUT_ITEMTIMETABLE = 135;

  private static final int LAYOUT_ITEMTIMETABLEEVENTSUGGESTION = 136;

  private static final int LAYOUT_ITEMTIMETABLEHEADER = 137;

  private static final int LAYOUT_ITEMTIMETABLELIST = 138;

  private static final int LAYOUT_LANGUAGELISTITEM = 139;

  /**
   * Id 140 is another layout with a `w720dp-land` variant.
   */
  private static final int LAYOUT_LOCATIONMAP = 140;

  private static final int LAYOUT_LOCATIONMAPCONTENT = 141;

  /**
   * Id 142 is another layout with a `w720dp-land` variant, resolved by tag in group 2.
   */
  private static final int LAYOUT_LOCATIONMAPHOME = 142;

  private static final int LAYOUT_LOCATIONMAPSHARINGSETTINGSITEM = 143;

  private static final int LAYOUT_LOCATIONNEWFEATURE = 144;

  private static final int LAYOUT_LOGIN = 145;

  private static final int LAYOUT_MEDIAFRAGMENT = 146;

  private static final int LAYOUT_MEDIAPOST = 147;

  private static final int LAYOUT_MEDIAPOSTTHUMBNAILADD = 148;

  private static final int LAYOUT_MEDIASETDETAILPREVIEW = 149;

  /**
   * Id 150 is the last id of group 2: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_MEMBERDETAIL = 150;

  /**
   * Id 151 starts group 3: (151 - 1) / 50 = 3.
   */
  private static final int LAYOUT_MEMBEREDIT = 151;

  private static final int LAYOUT_MEMBEREDITFIELD = 152;

  private static final int LAYOUT_NEWMEMBERDETAIL = 153;

  private static final int LAYOUT_NEWMEMBERDETAILAVATAR = 154;

  private static final int LAYOUT_NEWRECIPEBOTTOMSHEET = 155;

  private static final int LAYOUT_NEWRECIPEWEBBOTTOMSHEET = 156;

  private static final int LAYOUT_NEWREPEATINGTASKBOTTOMSHEET = 157;

  private static final int LAYOUT_PANICCOUNTDOWN = 158;

  private static final int LAYOUT_PANICONGOING = 159;

  private static final int LAYOUT_PLACEDETAIL = 160;

  private static final int LAYOUT_PLACEEDIT = 161;

  private static final int LAYOUT_PLACELISTITEM = 162;

  private static final int LAYOUT_PLACEPICKHEADER = 163;

  private static final int LAYOUT_PLACEPICKITEM = 164;

  private static final int LAYOUT_PREMIUMDETAIL = 165;

  private static final int LAYOUT_PREMIUMERRORBOTTOMSHEET = 166;

  private static final int LAYOUT_PREMIUMPROMODIALOGTMOBILE = 167;

  private static final int LAYOUT_PREMIUMRECOVEREDBOTTOMSHEET = 168;

  private static final int LAYOUT_PREMIUMSUGGEST = 169;

  private static final int LAYOUT_RECIPECATEGORYMANAGEMENTITEM = 170;

  private static final int LAYOUT_RECIPECATEGORYSELECTIONITEM = 171;

  private static final int LAYOUT_RECIPETHUMBNAILADD = 172;

  /**
   * Id 173 has a `w720dp-land` variant, handled in group 3.
   */
  private static final int LAYOUT_SETTINGS = 173;

  private static final int LAYOUT_SHARINGOPTIONSEDIT = 174;

  private static final int LAYOUT_SHOUTDETAIL = 175;

  private static final int LAYOUT_SHOUTEDIT = 176;

  private static final int LAYOUT_SHOUTOPTIONSFRAGMENT = 177;

  private static final int LAYOUT_SPRINTFAMILYCREATEPIN = 178;

  private static final int LAYOUT_SPRINTTRIALWELCOMEDIALOG = 179;

  private static final int LAYOUT_TASKDETAIL = 180;

  private static final int LAYOUT_TASKLIST = 181;

  /**
   * Id 182 has a `w720dp-land` variant, handled in group 3.
   */
  private static final int LAYOUT_TASKLISTHOST = 182;

  private static final int LAYOUT_TASKLISTITEMCHECKED = 183;

  private static final int LAYOUT_TASKLISTITEMHEADER = 184;

  private static final int LAYOUT_TASKLISTDETAIL = 185;

  private static final int LAYOUT_TEMPORARYTIMERSETTINGSVIEW = 186;

  /**
   * Id 187 is the second layout whose binding takes a `View[]`. The single-view path wraps the
   * view in a one-element array.
   */
  private static final int LAYOUT_THREADTOOLBARFAMILYNAME = 187;

  private static final int LAYOUT_TIMETABLECREATE = 188;

  private static final int LAYOUT_TIMETABLEEDIT = 189;

  private static final int LAYOUT_TIMETABLEEVENTDETAIL = 190;

  private static final int LAYOUT_TIMETABLELISTBOTTOMSHEET = 191;

  private static final int LAYOUT_TIMETABLEWELCOMEDIALOG = 192;

  private static final int LAYOUT_TIMETABLEWIZARDNUMWEEKS = 193;

  private static final int LAYOUT_TIMETABLEWIZARDSTARTEND = 194;

  private static final int LAYOUT_TIMETABLEWIZARDTITLE = 195;

  private static final int LAYOUT_TOOLBARFAMILYNAME = 196;

  private static final int LAYOUT_VERIZONWELCOMEDIALOG = 197;

  private static final int LAYOUT_VIDEOVIEWER = 198;

  private static final int LAYOUT_VIEWROUNDEDBUTTONWITHICON = 199;

  /**
   * Id 200 closes group 3: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_WALL = 200;

  /**
   * Id 201 starts group 4, which holds only ids 201 and 202.
   */
  private static final int LAYOUT_WALLLISTITEMHEADER = 201;

  /**
   * 202 is the highest internal id, the same number as the initial capacity of the lookup below.
   * So the `SparseIntArray` never has to grow while the static block fills it.
   */
  private static final int LAYOUT_WRITEBACKMEDIAITEM = 202;

  /**
   * Maps `R.layout` resource ids, which are sparse and assigned at build time, to the dense
   * internal ids 1 to 202 used by the switches. It is filled once in the static initialiser and
   * only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(202);

  static {
    // Each put pairs one resource id with one internal id. A resource id that is never put here
    // makes `getDataBinder` return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about, LAYOUT_ABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_create, LAYOUT_ACCOUNTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_dish, LAYOUT_ACTIVITYADDDISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_dish_search, LAYOUT_ACTIVITYADDDISHSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_ingredients, LAYOUT_ACTIVITYADDINGREDIENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_instructions, LAYOUT_ACTIVITYADDINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_create, LAYOUT_ACTIVITYCATEGORYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_recipe_category, LAYOUT_ACTIVITYCHOOSERECIPECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_recipe, LAYOUT_ACTIVITYEDITRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_color_selector, LAYOUT_ACTIVITYEVENTCOLORSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_profile, LAYOUT_ACTIVITYFAMILYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_greetingcard, LAYOUT_ACTIVITYGREETINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_history, LAYOUT_ACTIVITYLISTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mealbox, LAYOUT_ACTIVITYMEALBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mealboxsearch_search, LAYOUT_ACTIVITYMEALBOXSEARCHSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mealcreate, LAYOUT_ACTIVITYMEALCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mealdetails, LAYOUT_ACTIVITYMEALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mealplanner, LAYOUT_ACTIVITYMEALPLANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mealplanner_dialog, LAYOUT_ACTIVITYMEALPLANNERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mealplanner_reminder, LAYOUT_ACTIVITYMEALPLANNERREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mealplanner_tutorial, LAYOUT_ACTIVITYMEALPLANNERTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_list_fullscreen, LAYOUT_ACTIVITYMEDIALISTFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mp_add_shoppinglist, LAYOUT_ACTIVITYMPADDSHOPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_feature, LAYOUT_ACTIVITYPREMIUMFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_info_with_switch_plan, LAYOUT_ACTIVITYPREMIUMINFOWITHSWITCHPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_suggest_single_page, LAYOUT_ACTIVITYPREMIUMSUGGESTSINGLEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rating, LAYOUT_ACTIVITYRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recipe, LAYOUT_ACTIVITYRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recipe_categories, LAYOUT_ACTIVITYRECIPECATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recipe_categories_edit, LAYOUT_ACTIVITYRECIPECATEGORIESEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tasks_whatsnew, LAYOUT_ACTIVITYTASKSWHATSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temporary_duration_chooser, LAYOUT_ACTIVITYTEMPORARYDURATIONCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_thread_list, LAYOUT_ACTIVITYTHREADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timetable, LAYOUT_ACTIVITYTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timetable_wizard, LAYOUT_ACTIVITYTIMETABLEWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_accept_cancel, LAYOUT_ACTIVITYWEBVIEWACCEPTCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_list, LAYOUT_ALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_list_item, LAYOUT_ALBUMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_list_item_all_photos, LAYOUT_ALBUMLISTITEMALLPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.birthday_detail, LAYOUT_BIRTHDAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.birthday_detail_avatar, LAYOUT_BIRTHDAYDETAILAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_connect_holidays, LAYOUT_CALENDARCONNECTHOLIDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_details, LAYOUT_CALENDARDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_color_chooser, LAYOUT_CATEGORYCOLORCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_create, LAYOUT_CHECKINCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_detail, LAYOUT_CHECKINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_place_pick, LAYOUT_CHECKINPLACEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip_item, LAYOUT_CHIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_circle_share_bottomsheet, LAYOUT_CHOOSECIRCLESHAREBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_circle_share_item, LAYOUT_CHOOSECIRCLESHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_login_verizon, LAYOUT_CLOUDLOGINVERIZON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_settings_verizon, LAYOUT_CLOUDSETTINGSVERIZON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_edit, LAYOUT_COMMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connect_google_calendar, LAYOUT_CONNECTGOOGLECALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_detail, LAYOUT_CONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit, LAYOUT_CONTACTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_list, LAYOUT_CONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_child_account_birthday, LAYOUT_CREATECHILDACCOUNTBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_child_account_end, LAYOUT_CREATECHILDACCOUNTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_child_account_id, LAYOUT_CREATECHILDACCOUNTID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_child_account_info, LAYOUT_CREATECHILDACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_child_account_name, LAYOUT_CREATECHILDACCOUNTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_child_account_password, LAYOUT_CREATECHILDACCOUNTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug, LAYOUT_DEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatar_large, LAYOUT_DIALOGAVATARLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_language, LAYOUT_DIALOGCHANGELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mealplanner_select_mealtype, LAYOUT_DIALOGMEALPLANNERSELECTMEALTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reset_timetable, LAYOUT_DIALOGRESETTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tasklist_choose_categ, LAYOUT_DIALOGTASKLISTCHOOSECATEG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tasklist_sort, LAYOUT_DIALOGTASKLISTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_timetable_choose_day, LAYOUT_DIALOGTIMETABLECHOOSEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_timetable_choose_week, LAYOUT_DIALOGTIMETABLECHOOSEWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_timetable_repeat_cycle, LAYOUT_DIALOGTIMETABLEREPEATCYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_password, LAYOUT_EDITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_screen_view, LAYOUT_EMPTYSCREENVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_browse, LAYOUT_EVENTBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_browse_mycalendar_item, LAYOUT_EVENTBROWSEMYCALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_browse_rightmenu_fragment, LAYOUT_EVENTBROWSERIGHTMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_browse_subcalendar_item, LAYOUT_EVENTBROWSESUBCALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_custom_recurrence, LAYOUT_EVENTCUSTOMRECURRENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_detail, LAYOUT_EVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_edit, LAYOUT_EVENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_member_selector, LAYOUT_EVENTMEMBERSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_param_activity, LAYOUT_EVENTPARAMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_recycler_mealplanner, LAYOUT_EVENTRECYCLERMEALPLANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_settings, LAYOUT_EVENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_timetable_edit, LAYOUT_EVENTTIMETABLEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_weekview_fragment, LAYOUT_EVENTSWEEKVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_weekview_timetable_fragment, LAYOUT_EVENTSWEEKVIEWTIMETABLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_create, LAYOUT_FAMILYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_edit, LAYOUT_FAMILYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_list_members_fragment, LAYOUT_FAMILYLISTMEMBERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_profile_apps_fragment, LAYOUT_FAMILYPROFILEAPPSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_profile_apps_item, LAYOUT_FAMILYPROFILEAPPSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_profile_members_fragment, LAYOUT_FAMILYPROFILEMEMBERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_profile_members_item, LAYOUT_FAMILYPROFILEMEMBERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_use, LAYOUT_FIRSTUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categ_list, LAYOUT_FRAGMENTCATEGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_category_selector, LAYOUT_FRAGMENTLISTCATEGORYSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mealplanner, LAYOUT_FRAGMENTMEALPLANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mealplanner_tutorial_page, LAYOUT_FRAGMENTMEALPLANNERTUTORIALPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_months_holder, LAYOUT_FRAGMENTMONTHSHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recipepage, LAYOUT_FRAGMENTRECIPEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recipepage_all, LAYOUT_FRAGMENTRECIPEPAGEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_list_history, LAYOUT_FRAGMENTTASKLISTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_swipe, LAYOUT_GALLERYSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.geocoded_address_pick, LAYOUT_GEOCODEDADDRESSPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.geocoded_address_pick_fragment, LAYOUT_GEOCODEDADDRESSPICKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invitation_edit_dialog, LAYOUT_INVITATIONEDITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invitation_edit_include, LAYOUT_INVITATIONEDITINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invitation_edit_screen, LAYOUT_INVITATIONEDITSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invitation_sms, LAYOUT_INVITATIONSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_carousel_recipe, LAYOUT_ITEMCAROUSELRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dish_category_filter, LAYOUT_ITEMDISHCATEGORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature, LAYOUT_ITEMFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_recipe, LAYOUT_ITEMGRIDRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_fullscreen, LAYOUT_ITEMIMAGEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_recipe, LAYOUT_ITEMIMAGERECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mealbox_category_filter, LAYOUT_ITEMMEALBOXCATEGORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mealboxl_recipe_list, LAYOUT_ITEMMEALBOXLRECIPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mealplanner, LAYOUT_ITEMMEALPLANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mealplanner_details, LAYOUT_ITEMMEALPLANNERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mealplanner_header, LAYOUT_ITEMMEALPLANNERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mp_add_to_shopping_list, LAYOUT_ITEMMPADDTOSHOPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_premium_feature, LAYOUT_ITEMPREMIUMFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recipe_add_ingredient, LAYOUT_ITEMRECIPEADDINGREDIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recipe_carousel, LAYOUT_ITEMRECIPECAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recipe_ingredient, LAYOUT_ITEMRECIPEINGREDIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recipe_instruction, LAYOUT_ITEMRECIPEINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_mealtype, LAYOUT_ITEMSELECTMEALTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_tasklist_sorting_type, LAYOUT_ITEMSELECTTASKLISTSORTINGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_calendar, LAYOUT_ITEMSUBCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subfeature, LAYOUT_ITEMSUBFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable, LAYOUT_ITEMTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_event_suggestion, LAYOUT_ITEMTIMETABLEEVENTSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_header, LAYOUT_ITEMTIMETABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timetable_list, LAYOUT_ITEMTIMETABLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_list_item, LAYOUT_LANGUAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_map, LAYOUT_LOCATIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_map_content, LAYOUT_LOCATIONMAPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_map_home, LAYOUT_LOCATIONMAPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_map_sharing_settings_item, LAYOUT_LOCATIONMAPSHARINGSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_new_feature, LAYOUT_LOCATIONNEWFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login, LAYOUT_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_fragment, LAYOUT_MEDIAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_post, LAYOUT_MEDIAPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_post_thumbnail_add, LAYOUT_MEDIAPOSTTHUMBNAILADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_set_detail_preview, LAYOUT_MEDIASETDETAILPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_detail, LAYOUT_MEMBERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_edit, LAYOUT_MEMBEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_edit_field, LAYOUT_MEMBEREDITFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_member_detail, LAYOUT_NEWMEMBERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_member_detail_avatar, LAYOUT_NEWMEMBERDETAILAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_recipe_bottomsheet, LAYOUT_NEWRECIPEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_recipe_web_bottomsheet, LAYOUT_NEWRECIPEWEBBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_repeating_task_bottomsheet, LAYOUT_NEWREPEATINGTASKBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panic_countdown, LAYOUT_PANICCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panic_ongoing, LAYOUT_PANICONGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_detail, LAYOUT_PLACEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_edit, LAYOUT_PLACEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_list_item, LAYOUT_PLACELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_pick_header, LAYOUT_PLACEPICKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_pick_item, LAYOUT_PLACEPICKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_detail, LAYOUT_PREMIUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_error_bottomsheet, LAYOUT_PREMIUMERRORBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_promo_dialog_tmobile, LAYOUT_PREMIUMPROMODIALOGTMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_recovered_bottomsheet, LAYOUT_PREMIUMRECOVEREDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_suggest, LAYOUT_PREMIUMSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_category_management_item, LAYOUT_RECIPECATEGORYMANAGEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_category_selection_item, LAYOUT_RECIPECATEGORYSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_thumbnail_add, LAYOUT_RECIPETHUMBNAILADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings, LAYOUT_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sharing_options_edit, LAYOUT_SHARINGOPTIONSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shout_detail, LAYOUT_SHOUTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shout_edit, LAYOUT_SHOUTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shout_options_fragment, LAYOUT_SHOUTOPTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sprint_family_create_pin, LAYOUT_SPRINTFAMILYCREATEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sprint_trial_welcome_dialog, LAYOUT_SPRINTTRIALWELCOMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_detail, LAYOUT_TASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_list, LAYOUT_TASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_list_host, LAYOUT_TASKLISTHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_list_item_checked, LAYOUT_TASKLISTITEMCHECKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_list_item_header, LAYOUT_TASKLISTITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tasklist_detail, LAYOUT_TASKLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.temporary_timersettings_view, LAYOUT_TEMPORARYTIMERSETTINGSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thread_toolbar_family_name, LAYOUT_THREADTOOLBARFAMILYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_create, LAYOUT_TIMETABLECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_edit, LAYOUT_TIMETABLEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_event_detail, LAYOUT_TIMETABLEEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_list_bottomsheet, LAYOUT_TIMETABLELISTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_welcome_dialog, LAYOUT_TIMETABLEWELCOMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_wizard_num_weeks, LAYOUT_TIMETABLEWIZARDNUMWEEKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_wizard_start_end, LAYOUT_TIMETABLEWIZARDSTARTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_wizard_title, LAYOUT_TIMETABLEWIZARDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_family_name, LAYOUT_TOOLBARFAMILYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verizon_welcome_dialog, LAYOUT_VERIZONWELCOMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_viewer, LAYOUT_VIDEOVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rounded_button_with_icon, LAYOUT_VIEWROUNDEDBUTTONWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wall, LAYOUT_WALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wall_list_item_header, LAYOUT_WALLLISTITEMHEADER);
    // This last entry makes 202 puts. Every constant from 1 to 202 is registered exactly once, so
    // each switch case can be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.write_back_media_item, LAYOUT_WRITEBACKMEDIAITEM);
  }

  /**
   * Group 0 handles internal ids 1 to 50. It is called only when `(internalId - 1) / 50` is 0, and
   * `tag` is already known to be non-null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 1, the lowest internal id, gives (1 - 1) / 50 = 0. Its root view must carry exactly the
      // default-folder tag or the throw below fires.
      case  LAYOUT_ABOUT: {
        if ("layout/about_0".equals(tag)) {
          return new AboutBindingImpl(component, view);
        }
        // The message names the layout and shows the received tag. The tag cannot be null here
        // because the caller already threw on null.
        throw new IllegalArgumentException("The tag for about is invalid. Received: " + tag);
      }
      // Id 2, so (2 - 1) / 50 = 0 and the case lives here. Only the default-folder tag is
      // accepted.
      case  LAYOUT_ACCOUNTCREATE: {
        if ("layout/account_create_0".equals(tag)) {
          return new AccountCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_create is invalid. Received: " + tag);
      }
      // Id 3 lands in group 0. Any tag other than its one default-folder string, including a tag
      // from another resource folder, ends in `IllegalArgumentException`.
      case  LAYOUT_ACTIVITYADDDISH: {
        if ("layout/activity_add_dish_0".equals(tag)) {
          return new ActivityAddDishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dish is invalid. Received: " + tag);
      }
      // Id 4 falls in group 0 since 3 / 50 = 0. The binding gets the component and root view
      // passed into `getDataBinder`.
      case  LAYOUT_ACTIVITYADDDISHSEARCH: {
        if ("layout/activity_add_dish_search_0".equals(tag)) {
          return new ActivityAddDishSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_dish_search is invalid. Received: " + tag);
      }
      // Id 5, group 0. Only one tag string is accepted, and a mismatch throws rather than
      // returning null.
      case  LAYOUT_ACTIVITYADDINGREDIENTS: {
        if ("layout/activity_add_ingredients_0".equals(tag)) {
          return new ActivityAddIngredientsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_ingredients is invalid. Received: " + tag);
      }
      // Id 6, group 0: (6 - 1) / 50 = 0. This layout has no alternate-folder variant.
      case  LAYOUT_ACTIVITYADDINSTRUCTIONS: {
        if ("layout/activity_add_instructions_0".equals(tag)) {
          return new ActivityAddInstructionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_instructions is invalid. Received: " + tag);
      }
      // Id 7, group 0. A successful match builds a new binding on every call; no instance is
      // cached here.
      case  LAYOUT_ACTIVITYCATEGORYCREATE: {
        if ("layout/activity_category_create_0".equals(tag)) {
          return new ActivityCategoryCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_category_create is invalid. Received: " + tag);
      }
      // Id 8, group 0. A mismatched tag throws, so callers see a layout/tag inconsistency instead
      // of a null binding.
      case  LAYOUT_ACTIVITYCHOOSERECIPECATEGORY: {
        if ("layout/activity_choose_recipe_category_0".equals(tag)) {
          return new ActivityChooseRecipeCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_recipe_category is invalid. Received: " + tag);
      }
      // Id 9 falls in group 0 since 8 / 50 = 0. A single default-folder tag is checked.
      case  LAYOUT_ACTIVITYEDITRECIPE: {
        if ("layout/activity_edit_recipe_0".equals(tag)) {
          return new ActivityEditRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_recipe is invalid. Received: " + tag);
      }
      // Id 10, group 0. The tag check uses `String.equals` on the literal, so a non-String tag
      // never matches and throws.
      case  LAYOUT_ACTIVITYEVENTCOLORSELECTOR: {
        if ("layout/activity_event_color_selector_0".equals(tag)) {
          return new ActivityEventColorSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_color_selector is invalid. Received: " + tag);
      }
      // Id 11, group 0: 10 / 50 = 0. One accepted tag.
      case  LAYOUT_ACTIVITYFAMILYPROFILE: {
        if ("layout/activity_family_profile_0".equals(tag)) {
          return new ActivityFamilyProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_profile is invalid. Received: " + tag);
      }
      // Id 12, group 0. Only the exact default-folder string is accepted; any other folder prefix
      // throws.
      case  LAYOUT_ACTIVITYGREETINGCARD: {
        if ("layout/activity_greetingcard_0".equals(tag)) {
          return new ActivityGreetingcardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_greetingcard is invalid. Received: " + tag);
      }
      // Id 13, group 0. A single-variant layout.
      case  LAYOUT_ACTIVITYLANGUAGE: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      // Id 14 falls in group 0 since 13 / 50 = 0. The thrown message repeats the received tag to
      // help trace the mismatch.
      case  LAYOUT_ACTIVITYLISTHISTORY: {
        if ("layout/activity_list_history_0".equals(tag)) {
          return new ActivityListHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list_history is invalid. Received: " + tag);
      }
      // Id 15, group 0. One tag, one binding class.
      case  LAYOUT_ACTIVITYMEALBOX: {
        if ("layout/activity_mealbox_0".equals(tag)) {
          return new ActivityMealboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mealbox is invalid. Received: " + tag);
      }
      // Id 16, group 0: (16 - 1) / 50 = 0. The tag must match exactly, case included.
      case  LAYOUT_ACTIVITYMEALBOXSEARCHSEARCH: {
        if ("layout/activity_mealboxsearch_search_0".equals(tag)) {
          return new ActivityMealboxsearchSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mealboxsearch_search is invalid. Received: " + tag);
      }
      // Id 17, group 0. A single default-folder variant.
      case  LAYOUT_ACTIVITYMEALCREATE: {
        if ("layout/activity_mealcreate_0".equals(tag)) {
          return new ActivityMealcreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mealcreate is invalid. Received: " + tag);
      }
      // Id 18, group 0. A mismatch throws `IllegalArgumentException`.
      case  LAYOUT_ACTIVITYMEALDETAILS: {
        if ("layout/activity_mealdetails_0".equals(tag)) {
          return new ActivityMealdetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mealdetails is invalid. Received: " + tag);
      }
      // Id 19, group 0 since 18 / 50 = 0. One accepted tag.
      case  LAYOUT_ACTIVITYMEALPLANNER: {
        if ("layout/activity_mealplanner_0".equals(tag)) {
          return new ActivityMealplannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mealplanner is invalid. Received: " + tag);
      }
      // Id 20, group 0. A single variant, checked by exact string match.
      case  LAYOUT_ACTIVITYMEALPLANNERDIALOG: {
        if ("layout/activity_mealplanner_dialog_0".equals(tag)) {
          return new ActivityMealplannerDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mealplanner_dialog is invalid. Received: " + tag);
      }
      // Id 21, group 0: 20 / 50 = 0. A successful match always yields a new binding object.
      case  LAYOUT_ACTIVITYMEALPLANNERREMINDER: {
        if ("layout/activity_mealplanner_reminder_0".equals(tag)) {
          return new ActivityMealplannerReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mealplanner_reminder is invalid. Received: " + tag);
      }
      // Id 22, group 0. Only the default-folder tag is valid.
      case  LAYOUT_ACTIVITYMEALPLANNERTUTORIAL: {
        if ("layout/activity_mealplanner_tutorial_0".equals(tag)) {
          return new ActivityMealplannerTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mealplanner_tutorial is invalid. Received: " + tag);
      }
      // Id 23, group 0. One tag, otherwise the throw below.
      case  LAYOUT_ACTIVITYMEDIALISTFULLSCREEN: {
        if ("layout/activity_media_list_fullscreen_0".equals(tag)) {
          return new ActivityMediaListFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media_list_fullscreen is invalid. Received: " + tag);
      }
      // Id 24 falls in group 0 since 23 / 50 = 0. A single-variant layout.
      case  LAYOUT_ACTIVITYMPADDSHOPPINGLIST: {
        if ("layout/activity_mp_add_shoppinglist_0".equals(tag)) {
          return new ActivityMpAddShoppinglistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mp_add_shoppinglist is invalid. Received: " + tag);
      }
      // Id 25, group 0, the midpoint of the group's 50 slots. One accepted tag.
      case  LAYOUT_ACTIVITYPREMIUMFEATURE: {
        if ("layout/activity_premium_feature_0".equals(tag)) {
          return new ActivityPremiumFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_feature is invalid. Received: " + tag);
      }
      // Id 26, group 0. A single default-folder tag.
      case  LAYOUT_ACTIVITYPREMIUMINFOWITHSWITCHPLAN: {
        if ("layout/activity_premium_info_with_switch_plan_0".equals(tag)) {
          return new ActivityPremiumInfoWithSwitchPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_info_with_switch_plan is invalid. Received: " + tag);
      }
      // Id 27, group 0: 26 / 50 = 0. A mismatch throws and names this layout.
      case  LAYOUT_ACTIVITYPREMIUMSUGGESTSINGLEPAGE: {
        if ("layout/activity_premium_suggest_single_page_0".equals(tag)) {
          return new ActivityPremiumSuggestSinglePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_suggest_single_page is invalid. Received: " + tag);
      }
      // Id 28, group 0. One tag string accepted.
      case  LAYOUT_ACTIVITYRATING: {
        if ("layout/activity_rating_0".equals(tag)) {
          return new ActivityRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rating is invalid. Received: " + tag);
      }
      // Id 29, group 0. A single variant.
      case  LAYOUT_ACTIVITYRECIPE: {
        if ("layout/activity_recipe_0".equals(tag)) {
          return new ActivityRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recipe is invalid. Received: " + tag);
      }
      // Id 30 falls in group 0 since 29 / 50 = 0. Exact tag match required.
      case  LAYOUT_ACTIVITYRECIPECATEGORIES: {
        if ("layout/activity_recipe_categories_0".equals(tag)) {
          return new ActivityRecipeCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recipe_categories is invalid. Received: " + tag);
      }
      // Id 31, group 0. One accepted tag, otherwise `IllegalArgumentException`.
      case  LAYOUT_ACTIVITYRECIPECATEGORIESEDIT: {
        if ("layout/activity_recipe_categories_edit_0".equals(tag)) {
          return new ActivityRecipeCategoriesEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recipe_categories_edit is invalid. Received: " + tag);
      }
      // Id 32, group 0. A single default-folder variant.
      case  LAYOUT_ACTIVITYTASKSWHATSNEW: {
        if ("layout/activity_tasks_whatsnew_0".equals(tag)) {
          return new ActivityTasksWhatsnewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tasks_whatsnew is invalid. Received: " + tag);
      }
      // Id 33, group 0: 32 / 50 = 0. One tag.
      case  LAYOUT_ACTIVITYTEMPORARYDURATIONCHOOSER: {
        if ("layout/activity_temporary_duration_chooser_0".equals(tag)) {
          return new ActivityTemporaryDurationChooserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_temporary_duration_chooser is invalid. Received: " + tag);
      }
      // Id 34, group 0. A mismatch throws with the received tag in the message.
      case  LAYOUT_ACTIVITYTHREADLIST: {
        if ("layout/activity_thread_list_0".equals(tag)) {
          return new ActivityThreadListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_thread_list is invalid. Received: " + tag);
      }
      // Id 35, group 0. A single-variant layout.
      case  LAYOUT_ACTIVITYTIMETABLE: {
        if ("layout/activity_timetable_0".equals(tag)) {
          return new ActivityTimetableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timetable is invalid. Received: " + tag);
      }
      // Id 36, group 0 since 35 / 50 = 0. One accepted tag.
      case  LAYOUT_ACTIVITYTIMETABLEWIZARD: {
        if ("layout/activity_timetable_wizard_0".equals(tag)) {
          return new ActivityTimetableWizardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timetable_wizard is invalid. Received: " + tag);
      }
      // Id 37, group 0. The exact default-folder string is required.
      case  LAYOUT_ACTIVITYWEBVIEWACCEPTCANCEL: {
        if ("layout/activity_webview_accept_cancel_0".equals(tag)) {
          return new ActivityWebviewAcceptCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview_accept_cancel is invalid. Received: " + tag);
      }
      // Id 38, group 0, with two variants. A tag from the `layout-w720dp-land` folder builds the
      // second binding class, and both tags come from the same resource id.
      case  LAYOUT_ALBUMLIST: {
        if ("layout/album_list_0".equals(tag)) {
          return new AlbumListBindingImpl(component, view);
        }
        // Reached only when the default tag did not match. A tag that matches neither string falls
        // through to the throw.
        if ("layout-w720dp-land/album_list_0".equals(tag)) {
          return new AlbumListBindingW720dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for album_list is invalid. Received: " + tag);
      }
      // Id 39, group 0: 38 / 50 = 0. A single default-folder tag.
      case  LAYOUT_ALBUMLISTITEM: {
        if ("layout/album_list_item_0".equals(tag)) {
          return new AlbumListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for album_list_item is invalid. Received: " + tag);
      }
      // Id 40, group 0. One accepted tag.
      case  LAYOUT_ALBUMLISTITEMALLPHOTOS: {
        if ("layout/album_list_item_all_photos_0".equals(tag)) {
          return new AlbumListItemAllPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for album_list_item_all_photos is invalid. Received: " + tag);
      }
      // Id 41, group 0. A mismatch throws rather than returning null.
      case  LAYOUT_BIRTHDAYDETAIL: {
        if ("layout/birthday_detail_0".equals(tag)) {
          return new BirthdayDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for birthday_detail is invalid. Received: " + tag);
      }
      // Id 42, group 0 since 41 / 50 = 0. A single variant.
      case  LAYOUT_BIRTHDAYDETAILAVATAR: {
        if ("layout/birthday_detail_avatar_0".equals(tag)) {
          return new BirthdayDetailAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for birthday_detail_avatar is invalid. Received: " + tag);
      }
      // Id 43, group 0. Exact tag match required.
      case  LAYOUT_CALENDARCONNECTHOLIDAYS: {
        if ("layout/calendar_connect_holidays_0".equals(tag)) {
          return new CalendarConnectHolidaysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_connect_holidays is invalid. Received: " + tag);
      }
      // Id 44, group 0. One accepted tag.
      case  LAYOUT_CALENDARDETAILS: {
        if ("layout/calendar_details_0".equals(tag)) {
          return new CalendarDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_details is invalid. Received: " + tag);
      }
      // Id 45, group 0: 44 / 50 = 0. A single-variant layout.
      case  LAYOUT_CATEGORYCOLORCHOOSER: {
        if ("layout/category_color_chooser_0".equals(tag)) {
          return new CategoryColorChooserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_color_chooser is invalid. Received: " + tag);
      }
      // Id 46, group 0. The default-folder tag only.
      case  LAYOUT_CHECKINCREATE: {
        if ("layout/checkin_create_0".equals(tag)) {
          return new CheckinCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_create is invalid. Received: " + tag);
      }
      // Id 47, group 0. A mismatch throws `IllegalArgumentException`.
      case  LAYOUT_CHECKINDETAIL: {
        if ("layout/checkin_detail_0".equals(tag)) {
          return new CheckinDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_detail is invalid. Received: " + tag);
      }
      // Id 48, group 0 since 47 / 50 = 0. One tag.
      case  LAYOUT_CHECKINPLACEPICK: {
        if ("layout/checkin_place_pick_0".equals(tag)) {
          return new CheckinPlacePickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_place_pick is invalid. Received: " + tag);
      }
      // Id 49, group 0. A single variant.
      case  LAYOUT_CHIPITEM: {
        if ("layout/chip_item_0".equals(tag)) {
          return new ChipItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chip_item is invalid. Received: " + tag);
      }
      // Id 50 is the last case of group 0, because (50 - 1) / 50 = 0 while 51 would give 1.
      case  LAYOUT_CHOOSECIRCLESHAREBOTTOMSHEET: {
        if ("layout/choose_circle_share_bottomsheet_0".equals(tag)) {
          return new ChooseCircleShareBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_circle_share_bottomsheet is invalid. Received: " + tag);
      }
      // Reached only if this method is handed an id outside 1 to 50. `getDataBinder` never does
      // that, because it picks the group from the id itself.
      default: return null;
    }
  }

  /**
   * Group 1 handles internal ids 51 to 100, chosen when `(internalId - 1) / 50` is 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first case of group 1: (51 - 1) / 50 = 1. One accepted tag.
      case  LAYOUT_CHOOSECIRCLESHAREITEM: {
        if ("layout/choose_circle_share_item_0".equals(tag)) {
          return new ChooseCircleShareItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_circle_share_item is invalid. Received: " + tag);
      }
      // Id 52, group 1. A single default-folder tag; a mismatch throws.
      case  LAYOUT_CLOUDLOGINVERIZON: {
        if ("layout/cloud_login_verizon_0".equals(tag)) {
          return new CloudLoginVerizonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cloud_login_verizon is invalid. Received: " + tag);
      }
      // Id 53, group 1. One accepted tag.
      case  LAYOUT_CLOUDSETTINGSVERIZON: {
        if ("layout/cloud_settings_verizon_0".equals(tag)) {
          return new CloudSettingsVerizonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cloud_settings_verizon is invalid. Received: " + tag);
      }
      // Id 54, group 1 since 53 / 50 = 1. A single variant.
      case  LAYOUT_COMMENTEDIT: {
        if ("layout/comment_edit_0".equals(tag)) {
          return new CommentEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_edit is invalid. Received: " + tag);
      }
      // Id 55, group 1. Exact tag match required.
      case  LAYOUT_CONNECTGOOGLECALENDAR: {
        if ("layout/connect_google_calendar_0".equals(tag)) {
          return new ConnectGoogleCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connect_google_calendar is invalid. Received: " + tag);
      }
      // Id 56, group 1. One tag, otherwise `IllegalArgumentException`.
      case  LAYOUT_CONTACTDETAIL: {
        if ("layout/contact_detail_0".equals(tag)) {
          return new ContactDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_detail is invalid. Received: " + tag);
      }
      // Id 57, group 1: 56 / 50 = 1. A single-variant layout.
      case  LAYOUT_CONTACTEDIT: {
        if ("layout/contact_edit_0".equals(tag)) {
          return new ContactEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_edit is invalid. Received: " + tag);
      }
      // Id 58, group 1, with two variants. Here the `w720dp-land` tag is tested first, but the
      // outcome is the same in either order because the strings are distinct.
      case  LAYOUT_CONTACTLIST: {
        if ("layout-w720dp-land/contact_list_0".equals(tag)) {
          return new ContactListBindingW720dpLandImpl(component, view);
        }
        // Reached only when the `w720dp-land` tag did not match. A tag that matches neither string
        // throws below.
        if ("layout/contact_list_0".equals(tag)) {
          return new ContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_list is invalid. Received: " + tag);
      }
      // Id 59, group 1. One default-folder tag.
      case  LAYOUT_CREATECHILDACCOUNTBIRTHDAY: {
        if ("layout/create_child_account_birthday_0".equals(tag)) {
          return new CreateChildAccountBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_child_account_birthday is invalid. Received: " + tag);
      }
      // Id 60, group 1 since 59 / 50 = 1. A mismatch throws.
      case  LAYOUT_CREATECHILDACCOUNTEND: {
        if ("layout/create_child_account_end_0".equals(tag)) {
          return new CreateChildAccountEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_child_account_end is invalid. Received: " + tag);
      }
      // Id 61, group 1. A single variant.
      case  LAYOUT_CREATECHILDACCOUNTID: {
        if ("layout/create_child_account_id_0".equals(tag)) {
          return new CreateChildAccountIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_child_account_id is invalid. Received: " + tag);
      }
      // Id 62, group 1. One accepted tag.
      case  LAYOUT_CREATECHILDACCOUNTINFO: {
        if ("layout/create_child_account_info_0".equals(tag)) {
          return new CreateChildAccountInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_child_account_info is invalid. Received: " + tag);
      }
      // Id 63, group 1: 62 / 50 = 1. Exact match required.
      case  LAYOUT_CREATECHILDACCOUNTNAME: {
        if ("layout/create_child_account_name_0".equals(tag)) {
          return new CreateChildAccountNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_child_account_name is invalid. Received: " + tag);
      }
      // Id 64, group 1. A single default-folder tag.
      case  LAYOUT_CREATECHILDACCOUNTPASSWORD: {
        if ("layout/create_child_account_password_0".equals(tag)) {
          return new CreateChildAccountPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_child_account_password is invalid. Received: " + tag);
      }
      // Id 65, group 1. One tag, otherwise the throw.
      case  LAYOUT_DEBUG: {
        if ("layout/debug_0".equals(tag)) {
          return new DebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug is invalid. Received: " + tag);
      }
      // Id 66, group 1 since 65 / 50 = 1. A single variant.
      case  LAYOUT_DIALOGAVATARLARGE: {
        if ("layout/dialog_avatar_large_0".equals(tag)) {
          return new DialogAvatarLargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_avatar_large is invalid. Received: " + tag);
      }
      // Id 67, group 1. Exact tag required.
      case  LAYOUT_DIALOGCHANGELANGUAGE: {
        if ("layout/dialog_change_language_0".equals(tag)) {
          return new DialogChangeLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_language is invalid. Received: " + tag);
      }
      // Id 68, group 1. One accepted tag.
      case  LAYOUT_DIALOGMEALPLANNERSELECTMEALTYPE: {
        if ("layout/dialog_mealplanner_select_mealtype_0".equals(tag)) {
          return new DialogMealplannerSelectMealtypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mealplanner_select_mealtype is invalid. Received: " + tag);
      }
      // Id 69, group 1: 68 / 50 = 1. A single-variant layout.
      case  LAYOUT_DIALOGRESETTIMETABLE: {
        if ("layout/dialog_reset_timetable_0".equals(tag)) {
          return new DialogResetTimetableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reset_timetable is invalid. Received: " + tag);
      }
      // Id 70, group 1. A mismatch throws with the received tag in the message.
      case  LAYOUT_DIALOGTASKLISTCHOOSECATEG: {
        if ("layout/dialog_tasklist_choose_categ_0".equals(tag)) {
          return new DialogTasklistChooseCategBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tasklist_choose_categ is invalid. Received: " + tag);
      }
      // Id 71, group 1. One default-folder tag.
      case  LAYOUT_DIALOGTASKLISTSORT: {
        if ("layout/dialog_tasklist_sort_0".equals(tag)) {
          return new DialogTasklistSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tasklist_sort is invalid. Received: " + tag);
      }
      // Id 72, group 1 since 71 / 50 = 1. A single variant.
      case  LAYOUT_DIALOGTIMETABLECHOOSEDAY: {
        if ("layout/dialog_timetable_choose_day_0".equals(tag)) {
          return new DialogTimetableChooseDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_timetable_choose_day is invalid. Received: " + tag);
      }
      // Id 73, group 1. Exact tag match required.
      case  LAYOUT_DIALOGTIMETABLECHOOSEWEEK: {
        if ("layout/dialog_timetable_choose_week_0".equals(tag)) {
          return new DialogTimetableChooseWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_timetable_choose_week is invalid. Received: " + tag);
      }
      // Id 74, group 1. One accepted tag.
      case  LAYOUT_DIALOGTIMETABLEREPEATCYCLE: {
        if ("layout/dialog_timetable_repeat_cycle_0".equals(tag)) {
          return new DialogTimetableRepeatCycleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_timetable_repeat_cycle is invalid. Received: " + tag);
      }
      // Id 75, group 1: 74 / 50 = 1, the midpoint of this group. A single tag.
      case  LAYOUT_EDITPASSWORD: {
        if ("layout/edit_password_0".equals(tag)) {
          return new EditPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_password is invalid. Received: " + tag);
      }
      // Id 76, group 1. A single-variant layout.
      case  LAYOUT_EMPTYSCREENVIEW: {
        if ("layout/empty_screen_view_0".equals(tag)) {
          return new EmptyScreenViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_screen_view is invalid. Received: " + tag);
      }
      // Id 77, group 1, with two variants. The default tag is tested first, then the `w720dp-land`
      // tag, and each builds a different binding class.
      case  LAYOUT_EVENTBROWSE: {
        if ("layout/event_browse_0".equals(tag)) {
          return new EventBrowseBindingImpl(component, view);
        }
        // This tag points to the same resource id as the default one in the tag table. Only the
        // binding class differs.
        if ("layout-w720dp-land/event_browse_0".equals(tag)) {
          return new EventBrowseBindingW720dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_browse is invalid. Received: " + tag);
      }
      // Id 78, group 1. One accepted tag.
      case  LAYOUT_EVENTBROWSEMYCALENDARITEM: {
        if ("layout/event_browse_mycalendar_item_0".equals(tag)) {
          return new EventBrowseMycalendarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_browse_mycalendar_item is invalid. Received: " + tag);
      }
      // Id 79, group 1 since 78 / 50 = 1. A single variant.
      case  LAYOUT_EVENTBROWSERIGHTMENUFRAGMENT: {
        if ("layout/event_browse_rightmenu_fragment_0".equals(tag)) {
          return new EventBrowseRightmenuFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_browse_rightmenu_fragment is invalid. Received: " + tag);
      }
      // Id 80, group 1. Exact tag required.
      case  LAYOUT_EVENTBROWSESUBCALENDARITEM: {
        if ("layout/event_browse_subcalendar_item_0".equals(tag)) {
          return new EventBrowseSubcalendarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_browse_subcalendar_item is invalid. Received: " + tag);
      }
      // Id 81, group 1. A mismatch throws.
      case  LAYOUT_EVENTCUSTOMRECURRENCE: {
        if ("layout/event_custom_recurrence_0".equals(tag)) {
          return new EventCustomRecurrenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_custom_recurrence is invalid. Received: " + tag);
      }
      // Id 82, group 1: 81 / 50 = 1. One default-folder tag.
      case  LAYOUT_EVENTDETAIL: {
        if ("layout/event_detail_0".equals(tag)) {
          return new EventDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_detail is invalid. Received: " + tag);
      }
      // Id 83, group 1. A single-variant layout.
      case  LAYOUT_EVENTEDIT: {
        if ("layout/event_edit_0".equals(tag)) {
          return new EventEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_edit is invalid. Received: " + tag);
      }
      // Id 84, group 1. One accepted tag.
      case  LAYOUT_EVENTMEMBERSELECTOR: {
        if ("layout/event_member_selector_0".equals(tag)) {
          return new EventMemberSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_member_selector is invalid. Received: " + tag);
      }
      // Id 85, group 1 since 84 / 50 = 1. Exact match.
      case  LAYOUT_EVENTPARAMACTIVITY: {
        if ("layout/event_param_activity_0".equals(tag)) {
          return new EventParamActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_param_activity is invalid. Received: " + tag);
      }
      // Id 86, group 1. A single variant.
      case  LAYOUT_EVENTRECYCLERMEALPLANNER: {
        if ("layout/event_recycler_mealplanner_0".equals(tag)) {
          return new EventRecyclerMealplannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_recycler_mealplanner is invalid. Received: " + tag);
      }
      // Id 87, group 1. One tag, otherwise `IllegalArgumentException`.
      case  LAYOUT_EVENTSETTINGS: {
        if ("layout/event_settings_0".equals(tag)) {
          return new EventSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_settings is invalid. Received: " + tag);
      }
      // Id 88, group 1: 87 / 50 = 1. A single default-folder tag.
      case  LAYOUT_EVENTTIMETABLEEDIT: {
        if ("layout/event_timetable_edit_0".equals(tag)) {
          return new EventTimetableEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_timetable_edit is invalid. Received: " + tag);
      }
      // Id 89, group 1. Exact tag match required.
      case  LAYOUT_EVENTSWEEKVIEWFRAGMENT: {
        if ("layout/events_weekview_fragment_0".equals(tag)) {
          return new EventsWeekviewFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for events_weekview_fragment is invalid. Received: " + tag);
      }
      // Id 90, group 1. One accepted tag.
      case  LAYOUT_EVENTSWEEKVIEWTIMETABLEFRAGMENT: {
        if ("layout/events_weekview_timetable_fragment_0".equals(tag)) {
          return new EventsWeekviewTimetableFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for events_weekview_timetable_fragment is invalid. Received: " + tag);
      }
      // Id 91, group 1 since 90 / 50 = 1. A single variant.
      case  LAYOUT_FAMILYCREATE: {
        if ("layout/family_create_0".equals(tag)) {
          return new FamilyCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_create is invalid. Received: " + tag);
      }
      // Id 92, group 1. A mismatch throws.
      case  LAYOUT_FAMILYEDIT: {
        if ("layout/family_edit_0".equals(tag)) {
          return new FamilyEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_edit is invalid. Received: " + tag);
      }
      // Id 93, group 1. One default-folder tag.
      case  LAYOUT_FAMILYLISTMEMBERSFRAGMENT: {
        if ("layout/family_list_members_fragment_0".equals(tag)) {
          return new FamilyListMembersFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_list_members_fragment is invalid. Received: " + tag);
      }
      // Id 94, group 1: 93 / 50 = 1. A single-variant layout.
      case  LAYOUT_FAMILYPROFILEAPPSFRAGMENT: {
        if ("layout/family_profile_apps_fragment_0".equals(tag)) {
          return new FamilyProfileAppsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_profile_apps_fragment is invalid. Received: " + tag);
      }
      // Id 95, group 1. Exact tag required.
      case  LAYOUT_FAMILYPROFILEAPPSITEM: {
        if ("layout/family_profile_apps_item_0".equals(tag)) {
          return new FamilyProfileAppsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_profile_apps_item is invalid. Received: " + tag);
      }
      // Id 96, group 1. One accepted tag.
      case  LAYOUT_FAMILYPROFILEMEMBERSFRAGMENT: {
        if ("layout/family_profile_members_fragment_0".equals(tag)) {
          return new FamilyProfileMembersFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_profile_members_fragment is invalid. Received: " + tag);
      }
      // Id 97, group 1 since 96 / 50 = 1. A single variant.
      case  LAYOUT_FAMILYPROFILEMEMBERSITEM: {
        if ("layout/family_profile_members_item_0".equals(tag)) {
          return new FamilyProfileMembersItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_profile_members_item is invalid. Received: " + tag);
      }
      // Id 98, group 1. One tag, otherwise the throw.
      case  LAYOUT_FIRSTUSE: {
        if ("layout/first_use_0".equals(tag)) {
          return new FirstUseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for first_use is invalid. Received: " + tag);
      }
      // Id 99, group 1. A single default-folder tag.
      case  LAYOUT_FRAGMENTCATEGLIST: {
        if ("layout/fragment_categ_list_0".equals(tag)) {
          return new FragmentCategListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_categ_list is invalid. Received: " + tag);
      }
      // Id 100 is the last case of group 1: (100 - 1) / 50 = 1, while 101 gives 2.
      case  LAYOUT_FRAGMENTLISTCATEGORYSELECTOR: {
        if ("layout/fragment_list_category_selector_0".equals(tag)) {
          return new FragmentListCategorySelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_category_selector is invalid. Received: " + tag);
      }
      // Only reached for ids outside 51 to 100, which the dispatcher never passes here.
      default: return null;
    }
  }

  /**
   * Group 2 handles internal ids 101 to 150, chosen when `(internalId - 1) / 50` is 2.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101, the first case of group 2: (101 - 1) / 50 = 2. One accepted tag.
      case  LAYOUT_FRAGMENTMEALPLANNER: {
        if ("layout/fragment_mealplanner_0".equals(tag)) {
          return new FragmentMealplannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mealplanner is invalid. Received: " + tag);
      }
      // Id 102, group 2. A single default-folder tag.
      case  LAYOUT_FRAGMENTMEALPLANNERTUTORIALPAGE: {
        if ("layout/fragment_mealplanner_tutorial_page_0".equals(tag)) {
          return new FragmentMealplannerTutorialPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mealplanner_tutorial_page is invalid. Received: " + tag);
      }
      // Id 103, group 2. A mismatch throws.
      case  LAYOUT_FRAGMENTMONTHSHOLDER: {
        if ("layout/fragment_months_holder_0".equals(tag)) {
          return new FragmentMonthsHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_months_holder is invalid. Received: " + tag);
      }
      // Id 104, group 2 since 103 / 50 = 2. A single variant.
      case  LAYOUT_FRAGMENTRECIPEPAGE: {
        if ("layout/fragment_recipepage_0".equals(tag)) {
          return new FragmentRecipepageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recipepage is invalid. Received: " + tag);
      }
      // Id 105, group 2. Exact tag match required.
      case  LAYOUT_FRAGMENTRECIPEPAGEALL: {
        if ("layout/fragment_recipepage_all_0".equals(tag)) {
          return new FragmentRecipepageAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recipepage_all is invalid. Received: " + tag);
      }
      // Id 106, group 2. One accepted tag.
      case  LAYOUT_FRAGMENTTASKLISTHISTORY: {
        if ("layout/fragment_task_list_history_0".equals(tag)) {
          return new FragmentTaskListHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_list_history is invalid. Received: " + tag);
      }
      // Id 107, group 2: 106 / 50 = 2. A single-variant layout.
      case  LAYOUT_GALLERYSWIPE: {
        if ("layout/gallery_swipe_0".equals(tag)) {
          return new GallerySwipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_swipe is invalid. Received: " + tag);
      }
      // Id 108, group 2. One default-folder tag.
      case  LAYOUT_GEOCODEDADDRESSPICK: {
        if ("layout/geocoded_address_pick_0".equals(tag)) {
          return new GeocodedAddressPickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for geocoded_address_pick is invalid. Received: " + tag);
      }
      // Id 109, group 2. A mismatch throws `IllegalArgumentException`.
      case  LAYOUT_GEOCODEDADDRESSPICKFRAGMENT: {
        if ("layout/geocoded_address_pick_fragment_0".equals(tag)) {
          return new GeocodedAddressPickFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for geocoded_address_pick_fragment is invalid. Received: " + tag);
      }
      // Id 110, group 2 since 109 / 50 = 2. A single variant.
      case  LAYOUT_INVITATIONEDITDIALOG: {
        if ("layout/invitation_edit_dialog_0".equals(tag)) {
          return new InvitationEditDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invitation_edit_dialog is invalid. Received: " + tag);
      }
      // Id 111, group 2. Its binding takes a `View[]`, so this single-view path wraps the root
      // view in an array of length 1.
      case  LAYOUT_INVITATIONEDITINCLUDE: {
        if ("layout/invitation_edit_include_0".equals(tag)) {
          // The one-element array has the same shape the array overload of `getDataBinder` passes
          // for this layout, so both paths build the same binding class.
          return new InvitationEditIncludeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for invitation_edit_include is invalid. Received: " + tag);
      }
      // Id 112, group 2. One accepted tag.
      case  LAYOUT_INVITATIONEDITSCREEN: {
        if ("layout/invitation_edit_screen_0".equals(tag)) {
          return new InvitationEditScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invitation_edit_screen is invalid. Received: " + tag);
      }
      // Id 113, group 2: 112 / 50 = 2. A single variant.
      case  LAYOUT_INVITATIONSMS: {
        if ("layout/invitation_sms_0".equals(tag)) {
          return new InvitationSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invitation_sms is invalid. Received: " + tag);
      }
      // Id 114, group 2. Exact tag required.
      case  LAYOUT_ITEMCAROUSELRECIPE: {
        if ("layout/item_carousel_recipe_0".equals(tag)) {
          return new ItemCarouselRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel_recipe is invalid. Received: " + tag);
      }
      // Id 115, group 2. One default-folder tag.
      case  LAYOUT_ITEMDISHCATEGORYFILTER: {
        if ("layout/item_dish_category_filter_0".equals(tag)) {
          return new ItemDishCategoryFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dish_category_filter is invalid. Received: " + tag);
      }
      // Id 116, group 2 since 115 / 50 = 2. A mismatch throws.
      case  LAYOUT_ITEMFEATURE: {
        if ("layout/item_feature_0".equals(tag)) {
          return new ItemFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feature is invalid. Received: " + tag);
      }
      // Id 117, group 2. A single-variant layout.
      case  LAYOUT_ITEMGRIDRECIPE: {
        if ("layout/item_grid_recipe_0".equals(tag)) {
          return new ItemGridRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_recipe is invalid. Received: " + tag);
      }
      // Id 118, group 2. One accepted tag.
      case  LAYOUT_ITEMIMAGEFULLSCREEN: {
        if ("layout/item_image_fullscreen_0".equals(tag)) {
          return new ItemImageFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_fullscreen is invalid. Received: " + tag);
      }
      // Id 119, group 2: 118 / 50 = 2. Exact match.
      case  LAYOUT_ITEMIMAGERECIPE: {
        if ("layout/item_image_recipe_0".equals(tag)) {
          return new ItemImageRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_recipe is invalid. Received: " + tag);
      }
      // Id 120, group 2. A single variant.
      case  LAYOUT_ITEMMEALBOXCATEGORYFILTER: {
        if ("layout/item_mealbox_category_filter_0".equals(tag)) {
          return new ItemMealboxCategoryFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mealbox_category_filter is invalid. Received: " + tag);
      }
      // Id 121, group 2. One tag, otherwise the throw.
      case  LAYOUT_ITEMMEALBOXLRECIPELIST: {
        if ("layout/item_mealboxl_recipe_list_0".equals(tag)) {
          return new ItemMealboxlRecipeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mealboxl_recipe_list is invalid. Received: " + tag);
      }
      // Id 122, group 2 since 121 / 50 = 2. A single default-folder tag.
      case  LAYOUT_ITEMMEALPLANNER: {
        if ("layout/item_mealplanner_0".equals(tag)) {
          return new ItemMealplannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mealplanner is invalid. Received: " + tag);
      }
      // Id 123, group 2. Exact tag required.
      case  LAYOUT_ITEMMEALPLANNERDETAILS: {
        if ("layout/item_mealplanner_details_0".equals(tag)) {
          return new ItemMealplannerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mealplanner_details is invalid. Received: " + tag);
      }
      // Id 124, group 2. One accepted tag.
      case  LAYOUT_ITEMMEALPLANNERHEADER: {
        if ("layout/item_mealplanner_header_0".equals(tag)) {
          return new ItemMealplannerHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mealplanner_header is invalid. Received: " + tag);
      }
      // Id 125, group 2: 124 / 50 = 2, the group midpoint. A single variant.
      case  LAYOUT_ITEMMPADDTOSHOPPINGLIST: {
        if ("layout/item_mp_add_to_shopping_list_0".equals(tag)) {
          return new ItemMpAddToShoppingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mp_add_to_shopping_list is invalid. Received: " + tag);
      }
      // Id 126, group 2. A mismatch throws.
      case  LAYOUT_ITEMPREMIUMFEATURE: {
        if ("layout/item_premium_feature_0".equals(tag)) {
          return new ItemPremiumFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_feature is invalid. Received: " + tag);
      }
      // Id 127, group 2. One default-folder tag.
      case  LAYOUT_ITEMRECIPEADDINGREDIENT: {
        if ("layout/item_recipe_add_ingredient_0".equals(tag)) {
          return new ItemRecipeAddIngredientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_add_ingredient is invalid. Received: " + tag);
      }
      // Id 128, group 2 since 127 / 50 = 2. A single-variant layout.
      case  LAYOUT_ITEMRECIPECAROUSEL: {
        if ("layout/item_recipe_carousel_0".equals(tag)) {
          return new ItemRecipeCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_carousel is invalid. Received: " + tag);
      }
      // Id 129, group 2. Exact tag match.
      case  LAYOUT_ITEMRECIPEINGREDIENT: {
        if ("layout/item_recipe_ingredient_0".equals(tag)) {
          return new ItemRecipeIngredientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_ingredient is invalid. Received: " + tag);
      }
      // Id 130, group 2. One accepted tag.
      case  LAYOUT_ITEMRECIPEINSTRUCTION: {
        if ("layout/item_recipe_instruction_0".equals(tag)) {
          return new ItemRecipeInstructionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_instruction is invalid. Received: " + tag);
      }
      // Id 131, group 2: 130 / 50 = 2. A single variant.
      case  LAYOUT_ITEMSELECTMEALTYPE: {
        if ("layout/item_select_mealtype_0".equals(tag)) {
          return new ItemSelectMealtypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_mealtype is invalid. Received: " + tag);
      }
      // Id 132, group 2. One tag, otherwise `IllegalArgumentException`.
      case  LAYOUT_ITEMSELECTTASKLISTSORTINGTYPE: {
        if ("layout/item_select_tasklist_sorting_type_0".equals(tag)) {
          return new ItemSelectTasklistSortingTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_tasklist_sorting_type is invalid. Received: " + tag);
      }
      // Id 133, group 2. A single default-folder tag.
      case  LAYOUT_ITEMSUBCALENDAR: {
        if ("layout/item_sub_calendar_0".equals(tag)) {
          return new ItemSubCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_calendar is invalid. Received: " + tag);
      }
      // Id 134, group 2 since 133 / 50 = 2. Exact match required.
      case  LAYOUT_ITEMSUBFEATURE: {
        if ("layout/item_subfeature_0".equals(tag)) {
          return new ItemSubfeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subfeature is invalid. Received: " + tag);
      }
      // Id 135, group 2. One accepted tag.
      case  LAYOUT_ITEMTIMETABLE: {
        if ("layout/item_timetable_0".equals(tag)) {
          return new ItemTimetableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timetable is invalid. Received: " + tag);
      }
      // Id 136, group 2. A single variant.
      case  LAYOUT_ITEMTIMETABLEEVENTSUGGESTION: {
        if ("layout/item_timetable_event_suggestion_0".equals(tag)) {
          return new ItemTimetableEventSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timetable_event_suggestion is invalid. Received: " + tag);
      }
      // Id 137, group 2: 136 / 50 = 2. A mismatch throws.
      case  LAYOUT_ITEMTIMETABLEHEADER: {
        if ("layout/item_timetable_header_0".equals(tag)) {
          return new ItemTimetableHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timetable_header is invalid. Received: " + tag);
      }
      // Id 138, group 2. One default-folder tag.
      case  LAYOUT_ITEMTIMETABLELIST: {
        if ("layout/item_timetable_list_0".equals(tag)) {
          return new ItemTimetableListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timetable_list is invalid. Received: " + tag);
      }
      // Id 139, group 2. A single-variant layout.
      case  LAYOUT_LANGUAGELISTITEM: {
        if ("layout/language_list_item_0".equals(tag)) {
          return new LanguageListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for language_list_item is invalid. Received: " + tag);
      }
      // Id 140, group 2 since 139 / 50 = 2, with two variants. The `w720dp-land` tag is tested
      // first and builds the wide-landscape binding class.
      case  LAYOUT_LOCATIONMAP: {
        if ("layout-w720dp-land/location_map_0".equals(tag)) {
          return new LocationMapBindingW720dpLandImpl(component, view);
        }
        // This is the fallback when the wide-landscape tag did not match. Any third string throws
        // below.
        if ("layout/location_map_0".equals(tag)) {
          return new LocationMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_map is invalid. Received: " + tag);
      }
      // Id 141, group 2. One accepted tag.
      case  LAYOUT_LOCATIONMAPCONTENT: {
        if ("layout/location_map_content_0".equals(tag)) {
          return new LocationMapContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_map_content is invalid. Received: " + tag);
      }
      // Id 142, group 2: 141 / 50 = 2, with two variants. Each tag builds its own binding class.
      case  LAYOUT_LOCATIONMAPHOME: {
        if ("layout-w720dp-land/location_map_home_0".equals(tag)) {
          return new LocationMapHomeBindingW720dpLandImpl(component, view);
        }
        // Reached only when the `w720dp-land` tag did not match. The default-folder tag is the
        // last accepted choice.
        if ("layout/location_map_home_0".equals(tag)) {
          return new LocationMapHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_map_home is invalid. Received: " + tag);
      }
      // Id 143, group 2. A single default-folder tag.
      case  LAYOUT_LOCATIONMAPSHARINGSETTINGSITEM: {
        if ("layout/location_map_sharing_settings_item_0".equals(tag)) {
          return new LocationMapSharingSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_map_sharing_settings_item is invalid. Received: " + tag);
      }
      // Id 144, group 2. Exact tag required.
      case  LAYOUT_LOCATIONNEWFEATURE: {
        if ("layout/location_new_feature_0".equals(tag)) {
          return new LocationNewFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_new_feature is invalid. Received: " + tag);
      }
      // Id 145, group 2 since 144 / 50 = 2. One accepted tag.
      case  LAYOUT_LOGIN: {
        if ("layout/login_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
      }
      // Id 146, group 2. A single variant.
      case  LAYOUT_MEDIAFRAGMENT: {
        if ("layout/media_fragment_0".equals(tag)) {
          return new MediaFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_fragment is invalid. Received: " + tag);
      }
      // Id 147, group 2. A mismatch throws.
      case  LAYOUT_MEDIAPOST: {
        if ("layout/media_post_0".equals(tag)) {
          return new MediaPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_post is invalid. Received: " + tag);
      }
      // Id 148, group 2: 147 / 50 = 2. One default-folder tag.
      case  LAYOUT_MEDIAPOSTTHUMBNAILADD: {
        if ("layout/media_post_thumbnail_add_0".equals(tag)) {
          return new MediaPostThumbnailAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_post_thumbnail_add is invalid. Received: " + tag);
      }
      // Id 149, group 2. A single-variant layout.
      case  LAYOUT_MEDIASETDETAILPREVIEW: {
        if ("layout/media_set_detail_preview_0".equals(tag)) {
          return new MediaSetDetailPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_set_detail_preview is invalid. Received: " + tag);
      }
      // Id 150 is the last case of group 2: (150 - 1) / 50 = 2, while 151 gives 3.
      case  LAYOUT_MEMBERDETAIL: {
        if ("layout/member_detail_0".equals(tag)) {
          return new MemberDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_detail is invalid. Received: " + tag);
      }
      // Only reached for ids outside 101 to 150, which `getDataBinder` never routes here.
      default: return null;
    }
  }

  /**
   * Group 3 handles internal ids 151 to 200, chosen when `(internalId - 1) / 50` is 3.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 151, the first case of group 3: (151 - 1) / 50 = 3. One accepted tag.
      case  LAYOUT_MEMBEREDIT: {
        if ("layout/member_edit_0".equals(tag)) {
          return new MemberEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_edit is invalid. Received: " + tag);
      }
      // Id 152, group 3. A single default-folder tag.
      case  LAYOUT_MEMBEREDITFIELD: {
        if ("layout/member_edit_field_0".equals(tag)) {
          return new MemberEditFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for member_edit_field is invalid. Received: " + tag);
      }
      // Id 153, group 3. A mismatch throws.
      case  LAYOUT_NEWMEMBERDETAIL: {
        if ("layout/new_member_detail_0".equals(tag)) {
          return new NewMemberDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_member_detail is invalid. Received: " + tag);
      }
      // Id 154, group 3 since 153 / 50 = 3. A single variant.
      case  LAYOUT_NEWMEMBERDETAILAVATAR: {
        if ("layout/new_member_detail_avatar_0".equals(tag)) {
          return new NewMemberDetailAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_member_detail_avatar is invalid. Received: " + tag);
      }
      // Id 155, group 3. Exact tag match required.
      case  LAYOUT_NEWRECIPEBOTTOMSHEET: {
        if ("layout/new_recipe_bottomsheet_0".equals(tag)) {
          return new NewRecipeBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_recipe_bottomsheet is invalid. Received: " + tag);
      }
      // Id 156, group 3. One accepted tag.
      case  LAYOUT_NEWRECIPEWEBBOTTOMSHEET: {
        if ("layout/new_recipe_web_bottomsheet_0".equals(tag)) {
          return new NewRecipeWebBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_recipe_web_bottomsheet is invalid. Received: " + tag);
      }
      // Id 157, group 3: 156 / 50 = 3. A single-variant layout.
      case  LAYOUT_NEWREPEATINGTASKBOTTOMSHEET: {
        if ("layout/new_repeating_task_bottomsheet_0".equals(tag)) {
          return new NewRepeatingTaskBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_repeating_task_bottomsheet is invalid. Received: " + tag);
      }
      // Id 158, group 3. One default-folder tag.
      case  LAYOUT_PANICCOUNTDOWN: {
        if ("layout/panic_countdown_0".equals(tag)) {
          return new PanicCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for panic_countdown is invalid. Received: " + tag);
      }
      // Id 159, group 3. A mismatch throws `IllegalArgumentException`.
      case  LAYOUT_PANICONGOING: {
        if ("layout/panic_ongoing_0".equals(tag)) {
          return new PanicOngoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for panic_ongoing is invalid. Received: " + tag);
      }
      // Id 160, group 3 since 159 / 50 = 3. A single variant.
      case  LAYOUT_PLACEDETAIL: {
        if ("layout/place_detail_0".equals(tag)) {
          return new PlaceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for place_detail is invalid. Received: " + tag);
      }
      // Id 161, group 3. Exact tag required.
      case  LAYOUT_PLACEEDIT: {
        if ("layout/place_edit_0".equals(tag)) {
          return new PlaceEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for place_edit is invalid. Received: " + tag);
      }
      // Id 162, group 3. One accepted tag.
      case  LAYOUT_PLACELISTITEM: {
        if ("layout/place_list_item_0".equals(tag)) {
          return new PlaceListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for place_list_item is invalid. Received: " + tag);
      }
      // Id 163, group 3: 162 / 50 = 3. A single default-folder tag.
      case  LAYOUT_PLACEPICKHEADER: {
        if ("layout/place_pick_header_0".equals(tag)) {
          return new PlacePickHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for place_pick_header is invalid. Received: " + tag);
      }
      // Id 164, group 3. A single-variant layout.
      case  LAYOUT_PLACEPICKITEM: {
        if ("layout/place_pick_item_0".equals(tag)) {
          return new PlacePickItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for place_pick_item is invalid. Received: " + tag);
      }
      // Id 165, group 3. One tag, otherwise the throw.
      case  LAYOUT_PREMIUMDETAIL: {
        if ("layout/premium_detail_0".equals(tag)) {
          return new PremiumDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_detail is invalid. Received: " + tag);
      }
      // Id 166, group 3 since 165 / 50 = 3. Exact match.
      case  LAYOUT_PREMIUMERRORBOTTOMSHEET: {
        if ("layout/premium_error_bottomsheet_0".equals(tag)) {
          return new PremiumErrorBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_error_bottomsheet is invalid. Received: " + tag);
      }
      // Id 167, group 3. A single variant.
      case  LAYOUT_PREMIUMPROMODIALOGTMOBILE: {
        if ("layout/premium_promo_dialog_tmobile_0".equals(tag)) {
          return new PremiumPromoDialogTmobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_promo_dialog_tmobile is invalid. Received: " + tag);
      }
      // Id 168, group 3. One accepted tag.
      case  LAYOUT_PREMIUMRECOVEREDBOTTOMSHEET: {
        if ("layout/premium_recovered_bottomsheet_0".equals(tag)) {
          return new PremiumRecoveredBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_recovered_bottomsheet is invalid. Received: " + tag);
      }
      // Id 169, group 3: 168 / 50 = 3. A mismatch throws.
      case  LAYOUT_PREMIUMSUGGEST: {
        if ("layout/premium_suggest_0".equals(tag)) {
          return new PremiumSuggestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_suggest is invalid. Received: " + tag);
      }
      // Id 170, group 3. One default-folder tag.
      case  LAYOUT_RECIPECATEGORYMANAGEMENTITEM: {
        if ("layout/recipe_category_management_item_0".equals(tag)) {
          return new RecipeCategoryManagementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_category_management_item is invalid. Received: " + tag);
      }
      // Id 171, group 3. A single-variant layout.
      case  LAYOUT_RECIPECATEGORYSELECTIONITEM: {
        if ("layout/recipe_category_selection_item_0".equals(tag)) {
          return new RecipeCategorySelectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_category_selection_item is invalid. Received: " + tag);
      }
      // Id 172, group 3 since 171 / 50 = 3. Exact tag required.
      case  LAYOUT_RECIPETHUMBNAILADD: {
        if ("layout/recipe_thumbnail_add_0".equals(tag)) {
          return new RecipeThumbnailAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_thumbnail_add is invalid. Received: " + tag);
      }
      // Id 173, group 3, with two variants. The `w720dp-land` tag is checked before the default
      // one, and each builds its own class.
      case  LAYOUT_SETTINGS: {
        if ("layout-w720dp-land/settings_0".equals(tag)) {
          return new SettingsBindingW720dpLandImpl(component, view);
        }
        // The default-folder fallback for id 173. A tag matching neither string throws below.
        if ("layout/settings_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings is invalid. Received: " + tag);
      }
      // Id 174, group 3. One accepted tag.
      case  LAYOUT_SHARINGOPTIONSEDIT: {
        if ("layout/sharing_options_edit_0".equals(tag)) {
          return new SharingOptionsEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sharing_options_edit is invalid. Received: " + tag);
      }
      // Id 175, group 3: 174 / 50 = 3, the group midpoint. A single variant.
      case  LAYOUT_SHOUTDETAIL: {
        if ("layout/shout_detail_0".equals(tag)) {
          return new ShoutDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shout_detail is invalid. Received: " + tag);
      }
      // Id 176, group 3. Exact match required.
      case  LAYOUT_SHOUTEDIT: {
        if ("layout/shout_edit_0".equals(tag)) {
          return new ShoutEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shout_edit is invalid. Received: " + tag);
      }
      // Id 177, group 3. One default-folder tag.
      case  LAYOUT_SHOUTOPTIONSFRAGMENT: {
        if ("layout/shout_options_fragment_0".equals(tag)) {
          return new ShoutOptionsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shout_options_fragment is invalid. Received: " + tag);
      }
      // Id 178, group 3 since 177 / 50 = 3. A mismatch throws.
      case  LAYOUT_SPRINTFAMILYCREATEPIN: {
        if ("layout/sprint_family_create_pin_0".equals(tag)) {
          return new SprintFamilyCreatePinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sprint_family_create_pin is invalid. Received: " + tag);
      }
      // Id 179, group 3. A single-variant layout.
      case  LAYOUT_SPRINTTRIALWELCOMEDIALOG: {
        if ("layout/sprint_trial_welcome_dialog_0".equals(tag)) {
          return new SprintTrialWelcomeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sprint_trial_welcome_dialog is invalid. Received: " + tag);
      }
      // Id 180, group 3. One accepted tag.
      case  LAYOUT_TASKDETAIL: {
        if ("layout/task_detail_0".equals(tag)) {
          return new TaskDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_detail is invalid. Received: " + tag);
      }
      // Id 181, group 3: 180 / 50 = 3. A single variant.
      case  LAYOUT_TASKLIST: {
        if ("layout/task_list_0".equals(tag)) {
          return new TaskListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_list is invalid. Received: " + tag);
      }
      // Id 182, group 3, with two variants. The wide-landscape tag is tried first and builds its
      // own binding class.
      case  LAYOUT_TASKLISTHOST: {
        if ("layout-w720dp-land/task_list_host_0".equals(tag)) {
          return new TaskListHostBindingW720dpLandImpl(component, view);
        }
        // The default-folder fallback for id 182. Anything else throws.
        if ("layout/task_list_host_0".equals(tag)) {
          return new TaskListHostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_list_host is invalid. Received: " + tag);
      }
      // Id 183, group 3. One accepted tag.
      case  LAYOUT_TASKLISTITEMCHECKED: {
        if ("layout/task_list_item_checked_0".equals(tag)) {
          return new TaskListItemCheckedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_list_item_checked is invalid. Received: " + tag);
      }
      // Id 184, group 3 since 183 / 50 = 3. A single default-folder tag.
      case  LAYOUT_TASKLISTITEMHEADER: {
        if ("layout/task_list_item_header_0".equals(tag)) {
          return new TaskListItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_list_item_header is invalid. Received: " + tag);
      }
      // Id 185, group 3. Exact tag required.
      case  LAYOUT_TASKLISTDETAIL: {
        if ("layout/tasklist_detail_0".equals(tag)) {
          return new TasklistDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tasklist_detail is invalid. Received: " + tag);
      }
      // Id 186, group 3. One accepted tag.
      case  LAYOUT_TEMPORARYTIMERSETTINGSVIEW: {
        if ("layout/temporary_timersettings_view_0".equals(tag)) {
          return new TemporaryTimersettingsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for temporary_timersettings_view is invalid. Received: " + tag);
      }
      // Id 187, group 3: 186 / 50 = 3. Like id 111, its binding takes a `View[]`, so the single
      // root view is wrapped in a one-element array.
      case  LAYOUT_THREADTOOLBARFAMILYNAME: {
        if ("layout/thread_toolbar_family_name_0".equals(tag)) {
          // This matches the array the `View[]` overload of `getDataBinder` passes for this
          // layout, so both entry points build the same binding class.
          return new ThreadToolbarFamilyNameBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for thread_toolbar_family_name is invalid. Received: " + tag);
      }
      // Id 188, group 3. A single default-folder tag.
      case  LAYOUT_TIMETABLECREATE: {
        if ("layout/timetable_create_0".equals(tag)) {
          return new TimetableCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timetable_create is invalid. Received: " + tag);
      }
      // Id 189, group 3. A mismatch throws.
      case  LAYOUT_TIMETABLEEDIT: {
        if ("layout/timetable_edit_0".equals(tag)) {
          return new TimetableEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timetable_edit is invalid. Received: " + tag);
      }
      // Id 190, group 3 since 189 / 50 = 3. A single variant.
      case  LAYOUT_TIMETABLEEVENTDETAIL: {
        if ("layout/timetable_event_detail_0".equals(tag)) {
          return new TimetableEventDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timetable_event_detail is invalid. Received: " + tag);
      }
      // Id 191, group 3. Exact tag match.
      case  LAYOUT_TIMETABLELISTBOTTOMSHEET: {
        if ("layout/timetable_list_bottomsheet_0".equals(tag)) {
          return new TimetableListBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timetable_list_bottomsheet is invalid. Received: " + tag);
      }
      // Id 192, group 3. One accepted tag.
      case  LAYOUT_TIMETABLEWELCOMEDIALOG: {
        if ("layout/timetable_welcome_dialog_0".equals(tag)) {
          return new TimetableWelcomeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timetable_welcome_dialog is invalid. Received: " + tag);
      }
      // Id 193, group 3: 192 / 50 = 3. A single-variant layout.
      case  LAYOUT_TIMETABLEWIZARDNUMWEEKS: {
        if ("layout/timetable_wizard_num_weeks_0".equals(tag)) {
          return new TimetableWizardNumWeeksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timetable_wizard_num_weeks is invalid. Received: " + tag);
      }
      // Id 194, group 3. One default-folder tag.
      case  LAYOUT_TIMETABLEWIZARDSTARTEND: {
        if ("layout/timetable_wizard_start_end_0".equals(tag)) {
          return new TimetableWizardStartEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timetable_wizard_start_end is invalid. Received: " + tag);
      }
      // Id 195, group 3. One tag, otherwise `IllegalArgumentException`.
      case  LAYOUT_TIMETABLEWIZARDTITLE: {
        if ("layout/timetable_wizard_title_0".equals(tag)) {
          return new TimetableWizardTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timetable_wizard_title is invalid. Received: " + tag);
      }
      // Id 196, group 3 since 195 / 50 = 3. A single variant.
      case  LAYOUT_TOOLBARFAMILYNAME: {
        if ("layout/toolbar_family_name_0".equals(tag)) {
          return new ToolbarFamilyNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_family_name is invalid. Received: " + tag);
      }
      // Id 197, group 3. Exact tag required.
      case  LAYOUT_VERIZONWELCOMEDIALOG: {
        if ("layout/verizon_welcome_dialog_0".equals(tag)) {
          return new VerizonWelcomeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for verizon_welcome_dialog is invalid. Received: " + tag);
      }
      // Id 198, group 3. One accepted tag.
      case  LAYOUT_VIDEOVIEWER: {
        if ("layout/video_viewer_0".equals(tag)) {
          return new VideoViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_viewer is invalid. Received: " + tag);
      }
      // Id 199, group 3: 198 / 50 = 3. A single default-folder tag.
      case  LAYOUT_VIEWROUNDEDBUTTONWITHICON: {
        if ("layout/view_rounded_button_with_icon_0".equals(tag)) {
          return new ViewRoundedButtonWithIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rounded_button_with_icon is invalid. Received: " + tag);
      }
      // Id 200 is the last case of group 3: (200 - 1) / 50 = 3, while 201 gives 4.
      case  LAYOUT_WALL: {
        if ("layout/wall_0".equals(tag)) {
          return new WallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wall is invalid. Received: " + tag);
      }
      // Only reached for ids outside 151 to 200, which the dispatcher never sends here.
      default: return null;
    }
  }

  /**
   * Group 4 handles only ids 201 and 202, since 202 is the highest internal id. A new layout
   * numbered 203 up to 250 would also belong here.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 201, group 4: (201 - 1) / 50 = 4. One accepted tag.
      case  LAYOUT_WALLLISTITEMHEADER: {
        if ("layout/wall_list_item_header_0".equals(tag)) {
          return new WallListItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wall_list_item_header is invalid. Received: " + tag);
      }
      // Id 202, the highest id: 201 / 50 = 4. A single default-folder tag.
      case  LAYOUT_WRITEBACKMEDIAITEM: {
        if ("layout/write_back_media_item_0".equals(tag)) {
          return new WriteBackMediaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for write_back_media_item is invalid. Received: " + tag);
      }
      // Only reached for ids other than 201 and 202, which `getDataBinder` never routes here.
      default: return null;
    }
  }

  /**
   * Resolves a binding for one inflated root view. It converts the layout id, requires a non-null
   * tag, then picks one of five group methods by integer division.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never registered gives the `SparseIntArray` default of 0. The check
    // below then skips everything and returns null.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only registered layouts, whose internal ids run 1 to 202, pass this test.
    if(internalId > 0) {
        // The tag is read only after the id is known to be registered, so views from unregistered
        // layouts never need a tag.
        Object tag = view.getTag();
        // A registered layout whose root has no tag throws `RuntimeException` here, before any
        // group method runs.
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Subtracting 1 makes each group of fifty start at 0. For example, id 50 gives 49 / 50 = 0
        // and id 51 gives 50 / 50 = 1, while id 202 gives 201 / 50 = 4.
        switch((internalId - 1) / 50) {
          case 0: {
            return internalGetViewDataBinding0(component, view, internalId, tag);
          }
          case 1: {
            return internalGetViewDataBinding1(component, view, internalId, tag);
          }
          case 2: {
            return internalGetViewDataBinding2(component, view, internalId, tag);
          }
          case 3: {
            return internalGetViewDataBinding3(component, view, internalId, tag);
          }
          case 4: {
            return internalGetViewDataBinding4(component, view, internalId, tag);
          }
        }
    }
    // This is reached for unregistered layouts, and also if the division yields a group above 4,
    // which no current id can.
    return null;
  }

  /**
   * Resolves a binding spanning several root views. Only ids 111 and 187 have a case here, and
   * every other registered id falls out of the switch and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so `views[0]` below is always in
    // bounds.
    if(views == null || views.length == 0) {
        return null;
    }
    // Unregistered layout ids map to 0, as in the single-view overload.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
        // Only the first view's tag decides validity; the other views' tags are not checked here.
        Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Switches directly on the internal id with no grouping, since there are only two cases.
        switch(internalId) {
          case  LAYOUT_INVITATIONEDITINCLUDE: {
            if ("layout/invitation_edit_include_0".equals(tag)) {
              // The whole array is handed to the binding, unlike the single-view path, which
              // builds a one-element array.
              return new InvitationEditIncludeBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for invitation_edit_include is invalid. Received: " + tag);
          }
          case  LAYOUT_THREADTOOLBARFAMILYNAME: {
            if ("layout/thread_toolbar_family_name_0".equals(tag)) {
              return new ThreadToolbarFamilyNameBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for thread_toolbar_family_name is invalid. Received: " + tag);
          }
        }
    }
    // Null is returned for any id without a multi-view case, including registered single-view
    // layouts.
    return null;
  }

  /**
   * Resolves a layout tag string to its `R.layout` resource id, or 0 when the tag is unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the table. `HashMap` would accept a null key, but that
    // key is never stored here.
    if (tag == null) {
      return 0;
    }
    // The first access here triggers the one-time static initialisation of `InnerLayoutIdLookup`.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded by the null check. For example, "layout/about_0" returns
    // `R.layout.about`, while "layout/about_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding id, or null when the id has no entry, because
   * `SparseArray.get` defaults to null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Valid ids run 0 to 80. For example, 1 gives "activated", and 81 or any negative id gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on, so that bindings defined in the base-adapters library
   * can also be resolved through them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call; nothing is cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A lazily initialised table from binding ids to their property names. The JVM runs its static
   * block on first access to `sKeys`.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 81 matches the entries 0 to 80 put below, so the array never grows while it is
     * filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(81);

    static {
      // Keys are dense and ascending from 0, so each put appends to the end of the `SparseArray`
      // and no entries need to be shifted.
      sKeys.put(0, "_all");
      sKeys.put(1, "activated");
      sKeys.put(2, "adapter");
      sKeys.put(3, "addToMealPlanIsPremiumFeature");
      sKeys.put(4, "app");
      sKeys.put(5, "bean");
      sKeys.put(6, "calendar");
      sKeys.put(7, "category");
      sKeys.put(8, "controller");
      sKeys.put(9, "cookTime");
      sKeys.put(10, "description");
      sKeys.put(11, "dish");
      sKeys.put(12, "dishName");
      sKeys.put(13, "duration");
      sKeys.put(14, "editable");
      sKeys.put(15, "emoji");
      sKeys.put(16, "emptyScreen");
      sKeys.put(17, "eventDescription");
      sKeys.put(18, "eventName");
      sKeys.put(19, "explanationWeeks");
      sKeys.put(20, "family");
      sKeys.put(21, "feature");
      sKeys.put(22, "forceAddToMealPlanner");
      sKeys.put(23, "forceHideAddToMealPlanner");
      sKeys.put(24, "fragment");
      sKeys.put(25, "headerTextColor");
      sKeys.put(26, "height");
      sKeys.put(27, "iCalUrl");
      sKeys.put(28, "ingredient");
      sKeys.put(29, "invitation");
      sKeys.put(30, "isBigCard");
      sKeys.put(31, "isCreate");
      sKeys.put(32, "isEditable");
      sKeys.put(33, "isFullScreen");
      sKeys.put(34, "isGoogle");
      sKeys.put(35, "isLoadingPutByUrl");
      sKeys.put(36, "isOnline");
      sKeys.put(37, "isPremium");
      sKeys.put(38, "isSaved");
      sKeys.put(39, "isSelected");
      sKeys.put(40, "isSharedUnsaved");
      sKeys.put(41, "isselected");
      sKeys.put(42, "item");
      sKeys.put(43, "mediasize");
      sKeys.put(44, "member");
      sKeys.put(45, "nbButtons");
      sKeys.put(46, "nbWeek");
      sKeys.put(47, "newInvitation");
      sKeys.put(48, "obj");
      sKeys.put(49, "position");
      sKeys.put(50, "prepTime");
      sKeys.put(51, "recipe");
      sKeys.put(52, "recipeIngredient");
      sKeys.put(53, "recipeInstruction");
      sKeys.put(54, "recipeUrl");
      sKeys.put(55, "reverse");
      sKeys.put(56, "saved");
      sKeys.put(57, "selected");
      sKeys.put(58, "selectedDay");
      sKeys.put(59, "selectedHour");
      sKeys.put(60, "selectedRecurrence");
      sKeys.put(61, "selectedTab");
      sKeys.put(62, "selectedTaskListName");
      sKeys.put(63, "showSeeRecipeButton");
      sKeys.put(64, "showViewButton");
      sKeys.put(65, "sorting");
      sKeys.put(66, "subfeature");
      sKeys.put(67, "subtitle");
      sKeys.put(68, "task");
      sKeys.put(69, "text");
      sKeys.put(70, "timetable");
      sKeys.put(71, "title");
      sKeys.put(72, "type");
      sKeys.put(73, "url");
      sKeys.put(74, "wallBinding");
      sKeys.put(75, "weekNumber1");
      sKeys.put(76, "weekNumber2");
      sKeys.put(77, "weekNumber3");
      sKeys.put(78, "weekNumber4");
      sKeys.put(79, "weekNumber5");
      // 80 is the highest id. `convertBrIdToString` returns null for anything above it.
      sKeys.put(80, "weekNumber6");
    }
  }

  /**
   * A lazily initialised table from layout tag strings to `R.layout` ids, read only by
   * `getLayoutId`.
   */
  private static class InnerLayoutIdLookup {
    /**
     * It holds 209 entries: one tag for each of the 202 layouts plus seven extra `w720dp-land`
     * tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(209);

    static {
      // Every tag key here must match a literal checked in a switch case, or `getLayoutId` and
      // `getDataBinder` would disagree about that tag.
      sKeys.put("layout/about_0", R.layout.about);
      sKeys.put("layout/account_create_0", R.layout.account_create);
      sKeys.put("layout/activity_add_dish_0", R.layout.activity_add_dish);
      sKeys.put("layout/activity_add_dish_search_0", R.layout.activity_add_dish_search);
      sKeys.put("layout/activity_add_ingredients_0", R.layout.activity_add_ingredients);
      sKeys.put("layout/activity_add_instructions_0", R.layout.activity_add_instructions);
      sKeys.put("layout/activity_category_create_0", R.layout.activity_category_create);
      sKeys.put("layout/activity_choose_recipe_category_0", R.layout.activity_choose_recipe_category);
      sKeys.put("layout/activity_edit_recipe_0", R.layout.activity_edit_recipe);
      sKeys.put("layout/activity_event_color_selector_0", R.layout.activity_event_color_selector);
      sKeys.put("layout/activity_family_profile_0", R.layout.activity_family_profile);
      sKeys.put("layout/activity_greetingcard_0", R.layout.activity_greetingcard);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_list_history_0", R.layout.activity_list_history);
      sKeys.put("layout/activity_mealbox_0", R.layout.activity_mealbox);
      sKeys.put("layout/activity_mealboxsearch_search_0", R.layout.activity_mealboxsearch_search);
      sKeys.put("layout/activity_mealcreate_0", R.layout.activity_mealcreate);
      sKeys.put("layout/activity_mealdetails_0", R.layout.activity_mealdetails);
      sKeys.put("layout/activity_mealplanner_0", R.layout.activity_mealplanner);
      sKeys.put("layout/activity_mealplanner_dialog_0", R.layout.activity_mealplanner_dialog);
      sKeys.put("layout/activity_mealplanner_reminder_0", R.layout.activity_mealplanner_reminder);
      sKeys.put("layout/activity_mealplanner_tutorial_0", R.layout.activity_mealplanner_tutorial);
      sKeys.put("layout/activity_media_list_fullscreen_0", R.layout.activity_media_list_fullscreen);
      sKeys.put("layout/activity_mp_add_shoppinglist_0", R.layout.activity_mp_add_shoppinglist);
      sKeys.put("layout/activity_premium_feature_0", R.layout.activity_premium_feature);
      sKeys.put("layout/activity_premium_info_with_switch_plan_0", R.layout.activity_premium_info_with_switch_plan);
      sKeys.put("layout/activity_premium_suggest_single_page_0", R.layout.activity_premium_suggest_single_page);
      sKeys.put("layout/activity_rating_0", R.layout.activity_rating);
      sKeys.put("layout/activity_recipe_0", R.layout.activity_recipe);
      sKeys.put("layout/activity_recipe_categories_0", R.layout.activity_recipe_categories);
      sKeys.put("layout/activity_recipe_categories_edit_0", R.layout.activity_recipe_categories_edit);
      sKeys.put("layout/activity_tasks_whatsnew_0", R.layout.activity_tasks_whatsnew);
      sKeys.put("layout/activity_temporary_duration_chooser_0", R.layout.activity_temporary_duration_chooser);
      sKeys.put("layout/activity_thread_list_0", R.layout.activity_thread_list);
      sKeys.put("layout/activity_timetable_0", R.layout.activity_timetable);
      sKeys.put("layout/activity_timetable_wizard_0", R.layout.activity_timetable_wizard);
      sKeys.put("layout/activity_webview_accept_cancel_0", R.layout.activity_webview_accept_cancel);
      sKeys.put("layout/album_list_0", R.layout.album_list);
      // This wide-landscape tag maps to the same resource id as the default tag above, so
      // `getLayoutId` returns one id for both folders.
      sKeys.put("layout-w720dp-land/album_list_0", R.layout.album_list);
      sKeys.put("layout/album_list_item_0", R.layout.album_list_item);
      sKeys.put("layout/album_list_item_all_photos_0", R.layout.album_list_item_all_photos);
      sKeys.put("layout/birthday_detail_0", R.layout.birthday_detail);
      sKeys.put("layout/birthday_detail_avatar_0", R.layout.birthday_detail_avatar);
      sKeys.put("layout/calendar_connect_holidays_0", R.layout.calendar_connect_holidays);
      sKeys.put("layout/calendar_details_0", R.layout.calendar_details);
      sKeys.put("layout/category_color_chooser_0", R.layout.category_color_chooser);
      sKeys.put("layout/checkin_create_0", R.layout.checkin_create);
      sKeys.put("layout/checkin_detail_0", R.layout.checkin_detail);
      sKeys.put("layout/checkin_place_pick_0", R.layout.checkin_place_pick);
      sKeys.put("layout/chip_item_0", R.layout.chip_item);
      sKeys.put("layout/choose_circle_share_bottomsheet_0", R.layout.choose_circle_share_bottomsheet);
      sKeys.put("layout/choose_circle_share_item_0", R.layout.choose_circle_share_item);
      sKeys.put("layout/cloud_login_verizon_0", R.layout.cloud_login_verizon);
      sKeys.put("layout/cloud_settings_verizon_0", R.layout.cloud_settings_verizon);
      sKeys.put("layout/comment_edit_0", R.layout.comment_edit);
      sKeys.put("layout/connect_google_calendar_0", R.layout.connect_google_calendar);
      sKeys.put("layout/contact_detail_0", R.layout.contact_detail);
      sKeys.put("layout/contact_edit_0", R.layout.contact_edit);
      // The second of the seven alternate-folder tags. Both of this layout's tags resolve to one
      // resource id.
      sKeys.put("layout-w720dp-land/contact_list_0", R.layout.contact_list);
      sKeys.put("layout/contact_list_0", R.layout.contact_list);
      sKeys.put("layout/create_child_account_birthday_0", R.layout.create_child_account_birthday);
      sKeys.put("layout/create_child_account_end_0", R.layout.create_child_account_end);
      sKeys.put("layout/create_child_account_id_0", R.layout.create_child_account_id);
      sKeys.put("layout/create_child_account_info_0", R.layout.create_child_account_info);
      sKeys.put("layout/create_child_account_name_0", R.layout.create_child_account_name);
      sKeys.put("layout/create_child_account_password_0", R.layout.create_child_account_password);
      sKeys.put("layout/debug_0", R.layout.debug);
      sKeys.put("layout/dialog_avatar_large_0", R.layout.dialog_avatar_large);
      sKeys.put("layout/dialog_change_language_0", R.layout.dialog_change_language);
      sKeys.put("layout/dialog_mealplanner_select_mealtype_0", R.layout.dialog_mealplanner_select_mealtype);
      sKeys.put("layout/dialog_reset_timetable_0", R.layout.dialog_reset_timetable);
      sKeys.put("layout/dialog_tasklist_choose_categ_0", R.layout.dialog_tasklist_choose_categ);
      sKeys.put("layout/dialog_tasklist_sort_0", R.layout.dialog_tasklist_sort);
      sKeys.put("layout/dialog_timetable_choose_day_0", R.layout.dialog_timetable_choose_day);
      sKeys.put("layout/dialog_timetable_choose_week_0", R.layout.dialog_timetable_choose_week);
      sKeys.put("layout/dialog_timetable_repeat_cycle_0", R.layout.dialog_timetable_repeat_cycle);
      sKeys.put("layout/edit_password_0", R.layout.edit_password);
      sKeys.put("layout/empty_screen_view_0", R.layout.empty_screen_view);
      sKeys.put("layout/event_browse_0", R.layout.event_browse);
      // The alternate-folder tag resolves to the same id as the default event-browse tag.
      sKeys.put("layout-w720dp-land/event_browse_0", R.layout.event_browse);
      sKeys.put("layout/event_browse_mycalendar_item_0", R.layout.event_browse_mycalendar_item);
      sKeys.put("layout/event_browse_rightmenu_fragment_0", R.layout.event_browse_rightmenu_fragment);
      sKeys.put("layout/event_browse_subcalendar_item_0", R.layout.event_browse_subcalendar_item);
      sKeys.put("layout/event_custom_recurrence_0", R.layout.event_custom_recurrence);
      sKeys.put("layout/event_detail_0", R.layout.event_detail);
      sKeys.put("layout/event_edit_0", R.layout.event_edit);
      sKeys.put("layout/event_member_selector_0", R.layout.event_member_selector);
      sKeys.put("layout/event_param_activity_0", R.layout.event_param_activity);
      sKeys.put("layout/event_recycler_mealplanner_0", R.layout.event_recycler_mealplanner);
      sKeys.put("layout/event_settings_0", R.layout.event_settings);
      sKeys.put("layout/event_timetable_edit_0", R.layout.event_timetable_edit);
      sKeys.put("layout/events_weekview_fragment_0", R.layout.events_weekview_fragment);
      sKeys.put("layout/events_weekview_timetable_fragment_0", R.layout.events_weekview_timetable_fragment);
      sKeys.put("layout/family_create_0", R.layout.family_create);
      sKeys.put("layout/family_edit_0", R.layout.family_edit);
      sKeys.put("layout/family_list_members_fragment_0", R.layout.family_list_members_fragment);
      sKeys.put("layout/family_profile_apps_fragment_0", R.layout.family_profile_apps_fragment);
      sKeys.put("layout/family_profile_apps_item_0", R.layout.family_profile_apps_item);
      sKeys.put("layout/family_profile_members_fragment_0", R.layout.family_profile_members_fragment);
      sKeys.put("layout/family_profile_members_item_0", R.layout.family_profile_members_item);
      sKeys.put("layout/first_use_0", R.layout.first_use);
      sKeys.put("layout/fragment_categ_list_0", R.layout.fragment_categ_list);
      sKeys.put("layout/fragment_list_category_selector_0", R.layout.fragment_list_category_selector);
      sKeys.put("layout/fragment_mealplanner_0", R.layout.fragment_mealplanner);
      sKeys.put("layout/fragment_mealplanner_tutorial_page_0", R.layout.fragment_mealplanner_tutorial_page);
      sKeys.put("layout/fragment_months_holder_0", R.layout.fragment_months_holder);
      sKeys.put("layout/fragment_recipepage_0", R.layout.fragment_recipepage);
      sKeys.put("layout/fragment_recipepage_all_0", R.layout.fragment_recipepage_all);
      sKeys.put("layout/fragment_task_list_history_0", R.layout.fragment_task_list_history);
      sKeys.put("layout/gallery_swipe_0", R.layout.gallery_swipe);
      sKeys.put("layout/geocoded_address_pick_0", R.layout.geocoded_address_pick);
      sKeys.put("layout/geocoded_address_pick_fragment_0", R.layout.geocoded_address_pick_fragment);
      sKeys.put("layout/invitation_edit_dialog_0", R.layout.invitation_edit_dialog);
      sKeys.put("layout/invitation_edit_include_0", R.layout.invitation_edit_include);
      sKeys.put("layout/invitation_edit_screen_0", R.layout.invitation_edit_screen);
      sKeys.put("layout/invitation_sms_0", R.layout.invitation_sms);
      sKeys.put("layout/item_carousel_recipe_0", R.layout.item_carousel_recipe);
      sKeys.put("layout/item_dish_category_filter_0", R.layout.item_dish_category_filter);
      sKeys.put("layout/item_feature_0", R.layout.item_feature);
      sKeys.put("layout/item_grid_recipe_0", R.layout.item_grid_recipe);
      sKeys.put("layout/item_image_fullscreen_0", R.layout.item_image_fullscreen);
      sKeys.put("layout/item_image_recipe_0", R.layout.item_image_recipe);
      sKeys.put("layout/item_mealbox_category_filter_0", R.layout.item_mealbox_category_filter);
      sKeys.put("layout/item_mealboxl_recipe_list_0", R.layout.item_mealboxl_recipe_list);
      sKeys.put("layout/item_mealplanner_0", R.layout.item_mealplanner);
      sKeys.put("layout/item_mealplanner_details_0", R.layout.item_mealplanner_details);
      sKeys.put("layout/item_mealplanner_header_0", R.layout.item_mealplanner_header);
      sKeys.put("layout/item_mp_add_to_shopping_list_0", R.layout.item_mp_add_to_shopping_list);
      sKeys.put("layout/item_premium_feature_0", R.layout.item_premium_feature);
      sKeys.put("layout/item_recipe_add_ingredient_0", R.layout.item_recipe_add_ingredient);
      sKeys.put("layout/item_recipe_carousel_0", R.layout.item_recipe_carousel);
      sKeys.put("layout/item_recipe_ingredient_0", R.layout.item_recipe_ingredient);
      sKeys.put("layout/item_recipe_instruction_0", R.layout.item_recipe_instruction);
      sKeys.put("layout/item_select_mealtype_0", R.layout.item_select_mealtype);
      sKeys.put("layout/item_select_tasklist_sorting_type_0", R.layout.item_select_tasklist_sorting_type);
      sKeys.put("layout/item_sub_calendar_0", R.layout.item_sub_calendar);
      sKeys.put("layout/item_subfeature_0", R.layout.item_subfeature);
      sKeys.put("layout/item_timetable_0", R.layout.item_timetable);
      sKeys.put("layout/item_timetable_event_suggestion_0", R.layout.item_timetable_event_suggestion);
      sKeys.put("layout/item_timetable_header_0", R.layout.item_timetable_header);
      sKeys.put("layout/item_timetable_list_0", R.layout.item_timetable_list);
      sKeys.put("layout/language_list_item_0", R.layout.language_list_item);
      // This alternate tag and the default tag on the next line share one resource id.
      sKeys.put("layout-w720dp-land/location_map_0", R.layout.location_map);
      sKeys.put("layout/location_map_0", R.layout.location_map);
      sKeys.put("layout/location_map_content_0", R.layout.location_map_content);
      // This wide-landscape tag resolves to the same id as the default tag that follows.
      sKeys.put("layout-w720dp-land/location_map_home_0", R.layout.location_map_home);
      sKeys.put("layout/location_map_home_0", R.layout.location_map_home);
      sKeys.put("layout/location_map_sharing_settings_item_0", R.layout.location_map_sharing_settings_item);
      sKeys.put("layout/location_new_feature_0", R.layout.location_new_feature);
      sKeys.put("layout/login_0", R.layout.login);
      sKeys.put("layout/media_fragment_0", R.layout.media_fragment);
      sKeys.put("layout/media_post_0", R.layout.media_post);
      sKeys.put("layout/media_post_thumbnail_add_0", R.layout.media_post_thumbnail_add);
      sKeys.put("layout/media_set_detail_preview_0", R.layout.media_set_detail_preview);
      sKeys.put("layout/member_detail_0", R.layout.member_detail);
      sKeys.put("layout/member_edit_0", R.layout.member_edit);
      sKeys.put("layout/member_edit_field_0", R.layout.member_edit_field);
      sKeys.put("layout/new_member_detail_0", R.layout.new_member_detail);
      sKeys.put("layout/new_member_detail_avatar_0", R.layout.new_member_detail_avatar);
      sKeys.put("layout/new_recipe_bottomsheet_0", R.layout.new_recipe_bottomsheet);
      sKeys.put("layout/new_recipe_web_bottomsheet_0", R.layout.new_recipe_web_bottomsheet);
      sKeys.put("layout/new_repeating_task_bottomsheet_0", R.layout.new_repeating_task_bottomsheet);
      sKeys.put("layout/panic_countdown_0", R.layout.panic_countdown);
      sKeys.put("layout/panic_ongoing_0", R.layout.panic_ongoing);
      sKeys.put("layout/place_detail_0", R.layout.place_detail);
      sKeys.put("layout/place_edit_0", R.layout.place_edit);
      sKeys.put("layout/place_list_item_0", R.layout.place_list_item);
      sKeys.put("layout/place_pick_header_0", R.layout.place_pick_header);
      sKeys.put("layout/place_pick_item_0", R.layout.place_pick_item);
      sKeys.put("layout/premium_detail_0", R.layout.premium_detail);
      sKeys.put("layout/premium_error_bottomsheet_0", R.layout.premium_error_bottomsheet);
      sKeys.put("layout/premium_promo_dialog_tmobile_0", R.layout.premium_promo_dialog_tmobile);
      sKeys.put("layout/premium_recovered_bottomsheet_0", R.layout.premium_recovered_bottomsheet);
      sKeys.put("layout/premium_suggest_0", R.layout.premium_suggest);
      sKeys.put("layout/recipe_category_management_item_0", R.layout.recipe_category_management_item);
      sKeys.put("layout/recipe_category_selection_item_0", R.layout.recipe_category_selection_item);
      sKeys.put("layout/recipe_thumbnail_add_0", R.layout.recipe_thumbnail_add);
      // This alternate-folder tag shares its resource id with the default settings tag.
      sKeys.put("layout-w720dp-land/settings_0", R.layout.settings);
      sKeys.put("layout/settings_0", R.layout.settings);
      sKeys.put("layout/sharing_options_edit_0", R.layout.sharing_options_edit);
      sKeys.put("layout/shout_detail_0", R.layout.shout_detail);
      sKeys.put("layout/shout_edit_0", R.layout.shout_edit);
      sKeys.put("layout/shout_options_fragment_0", R.layout.shout_options_fragment);
      sKeys.put("layout/sprint_family_create_pin_0", R.layout.sprint_family_create_pin);
      sKeys.put("layout/sprint_trial_welcome_dialog_0", R.layout.sprint_trial_welcome_dialog);
      sKeys.put("layout/task_detail_0", R.layout.task_detail);
      sKeys.put("layout/task_list_0", R.layout.task_list);
      // The last of the seven alternate-folder tags, which brings the table to 209 entries.
      sKeys.put("layout-w720dp-land/task_list_host_0", R.layout.task_list_host);
      sKeys.put("layout/task_list_host_0", R.layout.task_list_host);
      sKeys.put("layout/task_list_item_checked_0", R.layout.task_list_item_checked);
      sKeys.put("layout/task_list_item_header_0", R.layout.task_list_item_header);
      sKeys.put("layout/tasklist_detail_0", R.layout.tasklist_detail);
      sKeys.put("layout/temporary_timersettings_view_0", R.layout.temporary_timersettings_view);
      sKeys.put("layout/thread_toolbar_family_name_0", R.layout.thread_toolbar_family_name);
      sKeys.put("layout/timetable_create_0", R.layout.timetable_create);
      sKeys.put("layout/timetable_edit_0", R.layout.timetable_edit);
      sKeys.put("layout/timetable_event_detail_0", R.layout.timetable_event_detail);
      sKeys.put("layout/timetable_list_bottomsheet_0", R.layout.timetable_list_bottomsheet);
      sKeys.put("layout/timetable_welcome_dialog_0", R.layout.timetable_welcome_dialog);
      sKeys.put("layout/timetable_wizard_num_weeks_0", R.layout.timetable_wizard_num_weeks);
      sKeys.put("layout/timetable_wizard_start_end_0", R.layout.timetable_wizard_start_end);
      sKeys.put("layout/timetable_wizard_title_0", R.layout.timetable_wizard_title);
      sKeys.put("layout/toolbar_family_name_0", R.layout.toolbar_family_name);
      sKeys.put("layout/verizon_welcome_dialog_0", R.layout.verizon_welcome_dialog);
      sKeys.put("layout/video_viewer_0", R.layout.video_viewer);
      sKeys.put("layout/view_rounded_button_with_icon_0", R.layout.view_rounded_button_with_icon);
      sKeys.put("layout/wall_0", R.layout.wall);
      sKeys.put("layout/wall_list_item_header_0", R.layout.wall_list_item_header);
      // The final entry. After it, every registered layout has at least one tag key.
      sKeys.put("layout/write_back_media_item_0", R.layout.write_back_media_item);
    }
  }
}
