/*
 * Shows one task, or one read-only occurrence of a recurring task, and lets the user edit its
 * title, description, due date and time, reminder, recurrence and its end, assignees, list
 * category and picture. retrieveObject loads the task together with the account's premium rights
 * and the meal-planner dishes and recipes, and onDataLoaded copies the task into a TaskViewModel
 * and fills the bound views from it. Edits change that bean and the m-prefixed fields and raise
 * mSomethingHasBeenChanged. Child pickers report back through onActivityResult and set
 * mSkipReload, so the next onDataLoaded keeps the pending edits instead of repainting them.
 * Pressing back sends a single taskUpdate only when something changed, while completion and
 * deletion are sent to the backend at once.
 */
package com.draladex.app.task.detail;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.detail.CommentableDetailActivity;
import com.draladex.app.event.edit.endrecurrency.EndRecurrencyActivity;
import com.draladex.app.event.edit.recurrency.CustomRecurrenceBean;
import com.draladex.app.event.edit.recurrency.RecurrencyActivity;
import com.draladex.app.event.edit.recurrency.RecurrencyAdapter;
import com.draladex.app.mealplanner.recipe.RecipeActivity;
import com.draladex.app.media.android.pick.MediaMultiplePickActivity;
import com.draladex.app.photo.viewer.PhotoViewerActivity;
import com.draladex.app.premium.Features;
import com.draladex.app.reminder.CustomReminderBean;
import com.draladex.app.reminder.ReminderActivity;
import com.draladex.app.task.category.selector.CategorySelectorActivity;
import com.draladex.app.task.detail.assigneeSelector.AssigneesSelectorActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.appwidget.TasksWidgetProvider;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.event.TaskBeanCalculated;
import com.draladex.backend.event.TaskManager;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.TaskDetailBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.StringUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.DialogUtil;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.media.Media;
import com.draladex.widget.BounceInterpolator;
import com.google.android.material.snackbar.Snackbar;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.category.CategoryDescriptor;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.api.launchpad.ILaunchpadApiFutured;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.task.AssigneeBean;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.impl.types.FizDate;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The generic argument makes getObject() return the loaded TaskBean; the comment, mood and delete
 * plumbing of the base class is fed through the overrides below.
 */
public class TaskDetailActivity extends CommentableDetailActivity<TaskBean> {

	/**
	 * Every action and extra key starts with the fully qualified class name, so it cannot collide
	 * with keys used by other activities that share the same intents.
	 */
	private static final String PREFIX = TaskDetailActivity.class.getName() + ".";
	/**
	 * Intent actions handled once in onDataLoaded: mark-completed sends a completion request,
	 * postpone moves the due date one day ahead. Both are cleared from the intent after use.
	 */
	public static final String ACTION_MARK_COMPLETED = PREFIX + "ACTION_MARK_COMPLETED";
	public static final String ACTION_POSTPONE = PREFIX + "ACTION_POSTPONE";
	public static final String CATEGORY_METAID_EXTRA = PREFIX + ".CATEGORY_METAID_EXTRA";
	/**
	 * Extras set by callers that open a single occurrence of a recurring task; when the index is
	 * present the screen becomes read-only and shows these passed-in values instead of computed
	 * ones.
	 */
	public static final String TASK_OCCURRENCE_INDEX = PREFIX + ".TASK_RECURRENT_INDEX";
	public static final String TASK_OCCURRENCE_DATE = PREFIX + ".TASK_OCCURRENCE_DATE";
	public static final String TASK_OCCURRENCE_COMPLETED = PREFIX + ".TASK_OCCURRENCE_COMPLETED";
	public static final String TASK_OCCURRENCE_OVERDUE = PREFIX + ".TASK_OCCURRENCE_OVERDUE";

	/**
	 * Request codes for startActivityForResult; onActivityResult dispatches on them, so each value
	 * must stay distinct from the others and from any code used by the base class.
	 */
	public static final int REQUEST_SET_REMINDER = 67;
	public static final int REQUEST_SET_ASSIGNEES = 68;
	public static final int REQUEST_CATEGORY = 69;
	private static final int REQUEST_PICK_MEDIAS = 70;

	private static final int REQUEST_VIEW_MEDIA = 71;
	private static final int REQUEST_SET_RECURRENCY = 72;
	private static final int REQUEST_SET_END_RECURRENCY = 73;

	/**
	 * Set from the notification extra in onInit; retrieveObject then reports a launchpad click and
	 * forces a network launchpad fetch before loading the task.
	 */
	private boolean comesFromNotification;
	private TaskDetailBinding mBinding;
	/**
	 * Account ids of the assignees. A list holding exactly the family id stands for assigned to
	 * all members, which populateAssignees and onDataLoaded both rely on.
	 */
	private ArrayList<Long> mAssigneeAccountIdList = new ArrayList<>(1);
	private MetaId mCategoryMetaId;
	private String mCategoryName;
	private CustomReminderBean mReminderBean;
	/**
	 * Raised by every edit path and checked in onSave; only when it is true is a taskUpdate sent,
	 * and it is reset to false before sending.
	 */
	private boolean mSomethingHasBeenChanged = false;
	/**
	 * Working due date. For a recurring task calculateAndSetOverdue sets it to the computed
	 * display date of the current occurrence, so it can differ from the stored due date.
	 */
	private Calendar mDueDate;
	private Calendar mRecurrenceEndDate;
	private CustomRecurrenceBean mRecurrenceBean;
	/**
	 * Consumed once by onDataLoaded, which then returns before repainting anything, so values
	 * picked in a child activity or set by the postpone action are not overwritten by the task
	 * data.
	 */
	private boolean mSkipReload = false;
	/**
	 * Starts from the stored preference, so a user who chose never to see the recurring-change
	 * warning skips it; otherwise it becomes true only after the warning dialog is answered.
	 */
	private boolean mRecurrentChangeApproved = AppPrefsHelper.get(this).getHideRecurrentTaskWarning();
	/**
	 * True when the loaded task already had a recurrence; together with mRecurrentChangeApproved
	 * it decides whether date, time and recurrence edits must show the warning first.
	 */
	private boolean wasAlreadyRecurrent = false;
	/**
	 * Stays KO_PREMIUM until the account-state callback in retrieveObject replaces it; while
	 * KO_PREMIUM, recurrence edits open the premium suggestion and the end-of-recurrence row is
	 * hidden.
	 */
	private PremiumRightFlagEnum repeatingTasksRightFlag = PremiumRightFlagEnum.KO_PREMIUM;
	/**
	 * Occurrence limit of the recurrence; 0 means no count limit, and a count above 1 is what the
	 * end label shows in preference to the end date.
	 */
	private int mCountOccurrences;
	private RecipeBean mRecipe;
	/**
	 * Filled in the retrieveObject callback, keyed by meta id; onDataLoaded looks the task's
	 * reference id up in them to find the linked recipe.
	 */
	private Map<MetaId, DishBean> mDishesMap;
	private Map<MetaId, RecipeBean> mRecipesMap;
	/**
	 * Sent with taskUpdate in onSave: pickedMedia is the newly chosen picture, mClearImage asks to
	 * remove the existing one. Both are set from the picture dialog and from the picker and viewer
	 * results.
	 */
	private Media pickedMedia;
	private boolean mClearImage;

	// TASK OCCURRENCE
	private int mTaskOccurrenceIndex = -1;
	/**
	 * Values passed in with an occurrence index; they replace the task's own date, completion and
	 * overdue state on screen because the screen cannot compute them for that occurrence.
	 */
	private String mOccurrenceDate;
	private boolean mOccurrenceCompleted;
	private boolean mOccurrenceOverdue;

	/**
	 * Baseline the title watcher compares against, so the bean is written only once the typed text
	 * differs from what was loaded.
	 */
	private String originalText;

	/**
	 * Same baseline for the description; an absent description is held as an empty string so the
	 * comparison never sees null.
	 */
	private String originalDescription;

	/**
	 * Derived view of the task that answers isRecurrent, isCompleted, isOverdue and the display
	 * date; rebuilt from the bean by calculateAndSetOverdue after each date or recurrence change.
	 */
	TaskBeanCalculated taskWithRecInfo;

	/**
	 * Reads the launch extras before any view exists. An index of -1 means the whole task is shown
	 * and editable; any other value selects occurrence mode.
	 */
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		if (getIntent().getExtras() != null) {
			comesFromNotification = getIntent().getExtras().getBoolean(NotificationManager.EXTRA_FROM_NOTIFICATION);
			mTaskOccurrenceIndex = getIntent().getIntExtra(TASK_OCCURRENCE_INDEX, -1);
			mOccurrenceDate = getIntent().getStringExtra(TASK_OCCURRENCE_DATE);
			mOccurrenceCompleted = getIntent().getBooleanExtra(TASK_OCCURRENCE_COMPLETED, false);
			mOccurrenceOverdue = getIntent().getBooleanExtra(TASK_OCCURRENCE_OVERDUE, false);
		}
		// Opening the detail clears the pending task notifications and resets their counter,
		// whether or not the screen was opened from one.
		NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.TASK);
		// Optional category chosen by the caller; when absent onDataLoaded falls back to the
		// task's own list id.
		mCategoryMetaId = (MetaId)getIntent().getSerializableExtra(CATEGORY_METAID_EXTRA);
	}

	/**
	 * Inflates the data-bound layout, installs a tinted up arrow on the toolbar and prepares the
	 * completion snackbar, then lets the base class run its own view setup last.
	 */
	@Override
	protected void onInitViews(Bundle savedInstanceState) {

		mBinding = DataBindingUtil.setContentView(thiz, R.layout.task_detail);

		Toolbar toolbar = findView(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
			Drawable upArrow = null;
			// Below Android 6.0 the older back-arrow drawable is used, otherwise the material one;
			// both are then tinted with the primary colour using SRC_ATOP.
			if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M){
				upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, null);
			}
			else{
				upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, null);
			}
			upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_primary, null), PorterDuff.Mode.SRC_ATOP);
			supportActionBar.setHomeAsUpIndicator(upArrow);
		}

		// snackbar
		snackbar = Snackbar.make(mBinding.scrMain, getResources().getString(R.string.task_detail_markedAsCompleteToast), 6000)
				.setAction(getResources().getString(R.string.common_ok), new View.OnClickListener() {
					// The snackbar lasts 6000 ms and its OK action only dismisses it; its text is
					// forced to white and its action button to 14sp.
					@Override
					public void onClick(View v) {
						snackbar.dismiss();
					}
				});
		View snackbarView = snackbar.getView();
		AppCompatTextView snackBarText = (AppCompatTextView) snackbarView.findViewById(R.id.snackbar_text);
		AppCompatButton snackbarButton = (AppCompatButton) snackbarView.findViewById(R.id.snackbar_action);
		snackbarButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		snackBarText.setTextColor(Color.WHITE);

		super.onInitViews(savedInstanceState);
	}

	/**
	 * Plays a raw sound resource once; the player releases itself in its completion listener, so
	 * the caller keeps no reference and need not clean up.
	 */
	public void playSound(int soundId, Context context) {

		MediaPlayer mediaPlayer = MediaPlayer.create(context,soundId);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mediaPlayer.release();
			}
		});
		// Volume is 1 minus log(85)/log(100): ln 85 ≈ 4.443 and ln 100 ≈ 4.605 give a ratio of
		// about 0.965, so both channels play at roughly 0.035 of full volume.
		int amplitude = 85;
		int sound_mute = 0;
		float log1=(float)(Math.log(sound_mute+amplitude)/Math.log(sound_mute+100));
		mediaPlayer.setVolume(1-log1,1-log1);
		mediaPlayer.start();
	}

	/**
	 * Fills the footer line with who last acted on the task and when, using the created wording
	 * only when the last action was CREATED and the updated wording otherwise.
	 */
	@Override
	protected void populateDetails() {
		int textRes = getObject().getLastAction() == UserActionEnum.CREATED ? R.string.common_detail_postedBy : R.string.common_detail_updatedBy;
		IProfile authorProfile = getFamily().getProfile(getObject().getLastActionAuthor());
		// An author with no profile in the family yields an empty name rather than failing.
		String author = authorProfile != null ? authorProfile.getFirstName() : "";
		String date = DateTimeUtil.formatRelativeDateTime(thiz, getObject().getLastActionDate().getTime());
		getTxtDetails().setText(HtmlUtil.fromHtml(thiz, textRes, author, date));
		getTxtDetails().setVisibility(View.VISIBLE);
	}

	@Override
	protected SortedSet<? extends IComment> getComments() {
		// Copying into a TreeSet returns the comments in their natural sort order, independent of
		// the order the bean stores them in.
		return new TreeSet<>(getObject().getComments());
	}

	@Override
	protected Map<Long, Set<MoodEnum>> getMoodMap() {
		return getObject().getMoodMap();
	}

	@Override
	protected Long getObjectAccountId() {
		return getObject().getAccountId();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Every menu icon the base class set up is re-tinted to 85% black; items without an icon
		// are left alone.
		boolean retVal = super.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); ++i) {
			MenuItem menuItem = menu.getItem(i);
			if (menuItem.getIcon() != null) {
				menuItem.setIcon(BitmapUtil.getTintedDrawableWithColor(menuItem.getIcon(), ContextCompat.getColor(thiz, R.color.black_85)));
			}
		}
		return retVal;
	}

	@Override
	protected boolean getShowEditButton() {
		return false;
	}


	/**
	 * Queues all reads on one cache request: the task itself plus account state, meal-planner
	 * recipes and dishes for the current family scope. The callback added here turns the extra
	 * reads into fields used by onDataLoaded.
	 */
	@Override
	protected CacheResult<TaskBean> retrieveObject(final DataAccess dataAccess, CacheRequest cacheRequest, CacheControl cacheControl) {

		IApiClientRequest apiRequest = DataAccessFactory.getClientRequestFromCacheRequest(cacheRequest);
		// Coming from a notification counts as a click on the list section and also refreshes the
		// launchpad from the network, like a pull to refresh.
		if(comesFromNotification){
			ILaunchpadApiFutured asyncRequest = apiRequest.getStub(ILaunchpadApiFutured.class);
			asyncRequest.clicksection(SectionEnum.LIST, new Date());
			// act as a pull to refresh
			dataAccess.getLaunchpad(cacheRequest, null, CacheControl.NETWORK, false);
		}

		final CacheResult<AccountStateBean> accountStateResult = dataAccess.getAccountState(cacheRequest, cacheControl);
		final CacheResultList<RecipeBean, List<RecipeBean>> recipeBeans = dataAccess.getMealPlannerRecipeList(cacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope());
		final CacheResultList<DishBean, List<DishBean>> dishBeans = dataAccess.getMealPlannerDishList(cacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope());

		// Runs when the request completes. It copies the recurring-task right from the account's
		// premium data and indexes dishes and recipes by meta id; onDataLoaded dereferences those
		// maps when the task has a reference id, so they must be filled by then.
		cacheRequest.addCallback(new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				PremiumRightBean premiumRightBean = accountStateResult.getCurrent().getPremium();
				repeatingTasksRightFlag = premiumRightBean.getRecurringTask();

				List<DishBean> mDishList = dishBeans.getCurrent();
				List<RecipeBean> mRecipeList = recipeBeans.getCurrent();

				HashMap<MetaId, DishBean> hashMapDishList = new HashMap<MetaId, DishBean>();
				// A duplicate meta id keeps the last dish seen, as HashMap.put overwrites.
				for (DishBean dishBean : mDishList) {
					hashMapDishList.put(dishBean.getMetaId(), dishBean);
				}

				mDishesMap = hashMapDishList;

				HashMap<MetaId, RecipeBean> hashMapRecipeList = new HashMap<MetaId, RecipeBean>();
				for (RecipeBean recipeBean : mRecipeList) {
					hashMapRecipeList.put(recipeBean.getMetaId(), recipeBean);
				}

				mRecipesMap = hashMapRecipeList;
			}

			@Override
			public void onException(Exception exception) {
				onLoadDataException(exception);
			}
		});

		// Registers this activity as an observer of the request before returning the task result,
		// so the base class is told when the loaded data changes.
		cacheRequest.addObserver(this);
		return dataAccess.getTask(cacheRequest, cacheControl, getMetaId());
	}

	/**
	 * Runs after each load. It keeps the first loaded task in the ViewModel, so a recreated
	 * activity continues editing the same bean, then fills every section from that bean unless
	 * mSkipReload asks it to stop after the category fallback.
	 */
	@Override
	public void onDataLoaded() {
		super.onDataLoaded();

		mTaskObject = new ViewModelProvider(this).get(TaskViewModel.class);

		// Only the first load stores the task; later loads keep the bean already being edited,
		// including changes not yet saved.
		if (mTaskObject.getOriginalTask() == null) {
			mTaskObject.setOriginalTask(getObject());
		}

		if (mCategoryMetaId == null) {
			mCategoryMetaId = mTaskObject.getOriginalTask().getTaskListId();
		}

		// The flag is reset before returning, so only the single load after a picker result or
		// postpone is skipped.
		if (mSkipReload) {
			mSkipReload = false;
			return;
		}
		Date dueDateDate = mTaskObject.getOriginalTask().getDueDate();
		// A missing date or an empty FizDate both mean no due date: the reminder, time, remove and
		// recurrence-end controls are hidden, and taskWithRecInfo is built directly because
		// calculateAndSetOverdue is not called on this path.
		if (dueDateDate == null || FizDate.isDateEmpty(dueDateDate)) {
			taskWithRecInfo = new TaskBeanCalculated(mTaskObject.getOriginalTask());
			mBinding.icoDueDate.setIconColor(R.color.black_50);
			mBinding.conReminder.setVisibility(View.GONE);
			mBinding.icoRemoveDueDate.setVisibility(View.GONE);
			mBinding.btnDueDateTime.setVisibility(View.GONE);
			mBinding.icoRemoveRecurrence.setVisibility(View.GONE);
			mBinding.txtRecurrencyEndDate.setVisibility(View.GONE);
			mBinding.imgEndRecurrency.setVisibility(View.GONE);
			if (mTaskOccurrenceIndex!=-1) {
				mBinding.conReminder.setVisibility(View.GONE);
			}

		}
		else {
			// With a due date, the date, time and reminder controls are shown;
			// calculateAndSetOverdue below overwrites mDueDate again with the display date for
			// recurring tasks.
			mDueDate = Calendar.getInstance();
			mDueDate.setTime(dueDateDate);
			mBinding.icoRemoveDueDate.setVisibility(View.VISIBLE);
			mBinding.btnDueDateTime.setVisibility(View.VISIBLE);
			mBinding.conReminder.setVisibility(View.VISIBLE);

			// Postpone runs once: the action is cleared, the due date moves forward one calendar
			// day, for example 14 May 09:00 becomes 15 May 09:00, and the change is flagged for
			// saving while the next load is skipped.
			if(getIntent().getAction() != null && getIntent().getAction().equals(ACTION_POSTPONE)){
				getIntent().setAction(null);
				mDueDate.add(Calendar.DAY_OF_YEAR, 1);
				mTaskObject.getOriginalTask().setDueDate(mDueDate.getTime());
				mSomethingHasBeenChanged = true;
				mSkipReload = true;
			}

			// Remembers whether the task was recurring when loaded, which later triggers the
			// warning before the user edits its date, time or recurrence.
			wasAlreadyRecurrent = mTaskObject.getOriginalTask().getRecurrencyDescriptor().getRecurrency() != RecurrencyEnum.NONE;

			// Must run before the isRecurrent check below, because it is what rebuilds
			// taskWithRecInfo on this path.
			calculateAndSetOverdue();
			if (mTaskObject.getOriginalTask().getReminder() != null) {
				mReminderBean = new CustomReminderBean(mTaskObject.getOriginalTask().getReminder(), true, thiz, true, false);
				// A reminder of type NONE shows no label and no remove icon; in occurrence mode
				// the whole reminder row is hidden instead.
				if (mReminderBean.getReminderType().equals(ReminderTypeEnum.NONE)) {
					if (mTaskOccurrenceIndex != -1) {
						mBinding.conReminder.setVisibility(View.GONE);
					}else{
						mBinding.txtReminder.setText(null);
					}
					mBinding.icoRemoveReminder.setVisibility(View.GONE);
				} else {
					mBinding.txtReminder.setText(mReminderBean.getReminderLabel());
					mBinding.icoRemoveReminder.setVisibility(View.VISIBLE);

				}
			} else {
				mBinding.icoRemoveReminder.setVisibility(View.GONE);
			}

			// The label uses the custom composer when the rule has week days or an interval other
			// than 1, since the quick selector only lists plain rules; otherwise the quick
			// selector label at the rule's index is used.
			if (taskWithRecInfo.isRecurrent()){
				String recurrencyLabel;
				mRecurrenceBean = new CustomRecurrenceBean(mTaskObject.getOriginalTask().getRecurrencyDescriptor(), true, this, mDueDate.getTime());
				// if the quick selector does not contain the selected option
				if (mRecurrenceBean.getByDay() != null || (mRecurrenceBean.getInterval() != null && mRecurrenceBean.getInterval() != 1)) {
					recurrencyLabel = CustomRecurrenceBean.composeCustomLabel(thiz, mRecurrenceBean.getRecurrency(), mRecurrenceBean.getInterval(), mRecurrenceBean.getByDay(), null, mDueDate.get
							(Calendar.DAY_OF_MONTH));
				} else {
					int recurrencyIndex = RecurrencyAdapter.indexFromRecurrency(getResources(), mTaskObject.getOriginalTask().getRecurrencyDescriptor().getRecurrency());
					recurrencyLabel = RecurrencyAdapter.getLabels(thiz, mDueDate.getTime())[recurrencyIndex].toString();
				}
				mBinding.txtRecurrency.setText(mRecurrenceBean.getRecurrency().equals(RecurrencyEnum.NONE) ? null : recurrencyLabel);


				// End limits are copied from the stored descriptor so the end label and the
				// end-recurrence picker start from them.
				if (mTaskObject.getOriginalTask().getRecurrencyDescriptor().getEndOccurence() != null) {
					mCountOccurrences = mTaskObject.getOriginalTask().getRecurrencyDescriptor().getEndOccurence();
				}
				if (mTaskObject.getOriginalTask().getRecurrencyDescriptor().getEndDate() != null) {
					mRecurrenceEndDate = Calendar.getInstance();
					mRecurrenceEndDate.setTime(mTaskObject.getOriginalTask().getRecurrencyDescriptor().getEndDate());
				}
				// if there is an end date or occurrence number
				if (mRecurrenceEndDate != null || mCountOccurrences != 0) {
					// A count above 1 shows the times label; otherwise the end date is shown if
					// there is one, and a count of 1 with no end date shows an empty label.
					long endDateInMillis = (mRecurrenceEndDate != null) ? mRecurrenceEndDate.getTimeInMillis() : 0;
					if (mCountOccurrences > 1) {
						mBinding.txtRecurrencyEndDate.setText(getString(R.string.event_detail_recurrencyEndTimes, mCountOccurrences));
					} else {
						if (mRecurrenceEndDate != null) {
							String dateStr = android.text.format.DateUtils.formatDateTime(getApplicationContext(), endDateInMillis, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
							mBinding.txtRecurrencyEndDate.setText(getString(R.string.event_detail_recurrencyEndDate, dateStr));
						} else {
							mBinding.txtRecurrencyEndDate.setText(null);
						}
					}

					mBinding.imgEndRecurrency.setVisibility(View.VISIBLE);
					mBinding.txtRecurrencyEndDate.setVisibility(View.VISIBLE);
				} else {
					// With no end limit the end row is hidden in occurrence mode and for accounts
					// without the recurring-task right, and shown empty otherwise so it can be
					// tapped.
					if (mTaskOccurrenceIndex != -1) {
						mBinding.txtRecurrencyEndDate.setVisibility(View.GONE);
						mBinding.imgEndRecurrency.setVisibility(View.GONE);
					}
					else{
						mBinding.txtRecurrencyEndDate.setText(null);
						if (repeatingTasksRightFlag == PremiumRightFlagEnum.KO_PREMIUM) {
							mBinding.imgEndRecurrency.setVisibility(View.GONE);
							mBinding.txtRecurrencyEndDate.setVisibility(View.GONE);
						}
						else{
							mBinding.imgEndRecurrency.setVisibility(View.VISIBLE);
							mBinding.txtRecurrencyEndDate.setVisibility(View.VISIBLE);
						}
					}

				}
			}
			else {
				mBinding.icoRemoveRecurrence.setVisibility(View.GONE);
				mBinding.imgEndRecurrency.setVisibility(View.GONE);
				mBinding.txtRecurrencyEndDate.setVisibility(View.GONE);
			}
		}
		// The lock badge marks the recurrence controls as a premium feature for accounts without
		// the right.
		if (repeatingTasksRightFlag == PremiumRightFlagEnum.KO_PREMIUM) {
			mBinding.imgPremiumLock.setVisibility(View.VISIBLE);
		}
		// The recipe row starts hidden and appears only when a linked recipe is found below; its
		// click opens the recipe with the add-to-plan and menu buttons masked.
		mBinding.conRecipe.setVisibility(View.GONE);
		mBinding.conRecipe.setOnClickListener(clickedView -> {

			if (mRecipe != null) {
				Intent intent = new Intent(thiz, RecipeActivity.class);
				intent.putExtra("recipe", mRecipe);
				intent.putExtra("MASK_BUTTON_ADD_TO_PLAN", true);
				intent.putExtra("MASK_BUTTON_MENU_BUTTON", true);

				startActivity(intent);
			}

		});
		// A dish reference resolves through the dish's recipe id to a recipe, while a recipe
		// reference is looked up directly; an unknown id leaves mRecipe null and the row hidden.
		if (mTaskObject.getOriginalTask().getRefId() != null) {
			if (mTaskObject.getOriginalTask().getRefId().getType() == MetaIdTypeEnum.dish) {
				DishBean refDish = mDishesMap.get(mTaskObject.getOriginalTask().getRefId());
				mRecipe = refDish != null ? mRecipesMap.get(refDish.getRecipeId()) : null;
				if (mRecipe != null) {
					mBinding.conRecipe.setVisibility(View.VISIBLE);
					mBinding.txtRecipe.setText(mRecipe.getName());
				}
			} else if (mTaskObject.getOriginalTask().getRefId().getType() == MetaIdTypeEnum.recipe) {
				mRecipe = mRecipesMap.get(mTaskObject.getOriginalTask().getRefId());
				if (mRecipe != null) {
					mBinding.conRecipe.setVisibility(View.VISIBLE);
					mBinding.txtRecipe.setText(mRecipe.getName());
				}
			}
		}



		// An all-members task is represented in the list as the single family id; otherwise each
		// assignee's account id is added once, skipping ids already present.
		if (mTaskObject.getOriginalTask().getToAll() == true) {
			mAssigneeAccountIdList.clear();
			mAssigneeAccountIdList.add(getFamily().getFamilyId());
		} else {
			for (AssigneeBean assignee : mTaskObject.getOriginalTask().getAssignee()) {
				if (!mAssigneeAccountIdList.contains(assignee.getAccountId())) {
					mAssigneeAccountIdList.add(assignee.getAccountId());
				}
			}
		}
		populateAssignees();

		// With no picture the add-picture block shows, except in occurrence mode. A file uri is
		// loaded as is, while other uris go through CustomImageSizeModel.
		final String imgUri = PictureUtil.getPictureUrl(mTaskObject.getOriginalTask());
		if (imgUri == null) {
			mBinding.imgPicture.setVisibility(View.GONE);
			mBinding.conPhotoSelector.setVisibility(mTaskOccurrenceIndex!=-1? View.GONE: View.VISIBLE);
		} else {
			mBinding.imgPicture.setVisibility(View.VISIBLE);
			mBinding.conPhotoSelector.setVisibility(View.GONE);
			if (imgUri.startsWith("file")) {
				GlideApp.with(thiz).load(imgUri).centerCrop().placeholder(R.drawable.common_placeholder_photo).into(mBinding.imgPicture);
			} else {
				GlideApp.with(thiz).load(new CustomImageSizeModel(imgUri)).centerCrop().placeholder(R.drawable.common_placeholder_photo).into(mBinding.imgPicture);
			}

			mBinding.imgPicture.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// Tapping the picture does nothing for read-only users or when editing is not
					// allowed; otherwise it offers the options of task_detail_picture_options.
					if (EnvironmentUtil.isUserReadOnly(thiz)) {
						return;
					}
					if (!editionIsAllowed()) return;
					AlertDialog dialog = new AlertDialog.Builder(thiz).setCancelable(true).setItems(R.array.task_detail_picture_options, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Option 0 opens the viewer, passing the picture meta id when the task
							// has one so the viewer can act on it; option 1 picks a replacement;
							// option 2 removes the picture locally and asks onSave to clear it.
							switch (which) {
								case 0: {
									Intent intent = new Intent(thiz, PhotoViewerActivity.class);
									intent.putExtra(PhotoViewerActivity.EXTRA_IMAGE_URI, imgUri);
									intent.putExtra(PhotoViewerActivity.EXTRA_TEXT, mTaskObject.getOriginalTask().getText());

									if (PictureUtil.getPictureMetaId(mTaskObject.getOriginalTask().getMedias()) != null) {
										intent.putExtra(PhotoViewerActivity.EXTRA_IMAGE_METAID, PictureUtil.getPictureMetaId(mTaskObject.getOriginalTask().getMedias()));
										intent.putExtra(PhotoViewerActivity.EXTRA_PARENT_TYPE, MetaIdTypeEnum.task);
									}

									startActivityForResult(intent, REQUEST_VIEW_MEDIA);
									break;
								}
								case 1: {
									onPhotoPickerClicked(v);
									mSomethingHasBeenChanged = true;
									break;
								}
								case 2: {
									mBinding.conPhotoSelector.setVisibility(View.VISIBLE);
									mBinding.imgPicture.setVisibility(View.GONE);
									mClearImage = true;
									pickedMedia = null;
									mSomethingHasBeenChanged = true;

									break;
								}
							}
							DialogUtil.dismiss(dialog);
						}
					}).show();
				}
			});
		}

		// Occurrence mode takes the checkbox state from the intent and leaves the complete button
		// without a listener; only the whole task gets the toggle and the completed-by line.
		mBinding.txtCompletedBy.setVisibility(View.GONE);
		if (mTaskOccurrenceIndex != -1) {
			mBinding.chkComplete.setChecked(mOccurrenceCompleted);
		} else {
			mBinding.chkComplete.setChecked(taskWithRecInfo.isCompleted());
			mBinding.btnComplete.setOnClickListener(mCompleteOnClickListener);
			if (taskWithRecInfo.isCompleted()) {
				mBinding.txtCompletedBy.setVisibility(View.VISIBLE);
				Long completedByAccountId = mTaskObject.getOriginalTask().getLastActionAuthor();
				IProfile txtComplByProfile = getFamily().getProfile(completedByAccountId);
				// The line names the last action author, shown as you when that is the logged-in
				// account, with the relative time of the last action.
				mBinding.txtCompletedBy.setText(getString(R.string.task_completed, completedByAccountId.equals(AppPrefsHelper.get(thiz).getLoggedAccountId()) ? getString(R.string
						.common_you) : txtComplByProfile.getFirstName(), DateTimeUtil.formatRelativeDateForThreadList(thiz, mTaskObject.getOriginalTask().getLastActionDate().getTime())));
			}
		}

		// Only the first category counts. The two system category names are replaced by localized
		// labels and their own icons; any other name is shown as stored with the generic list
		// icon, and a task without categories shows as the to-do list.
		int iconId = R.drawable.ic_list_item_24dp;
		if (mTaskObject.getOriginalTask().getCategories() != null && !mTaskObject.getOriginalTask().getCategories().isEmpty()) {
			CategoryDescriptor categoryDescriptor = mTaskObject.getOriginalTask().getCategories().get(0);
			mCategoryName = categoryDescriptor.getName();
			if( "SYS-CAT-SHOPPINGLIST".equals(mCategoryName) ) {
				mCategoryName = getString(R.string.task_category_shoppingList);
				iconId = R.drawable.ic_list_default_groceries_24dp;
			} else if( "SYS-CAT-TODOS".equals(mCategoryName) ) {
				mCategoryName = getString(R.string.task_category_todo);
				iconId = R.drawable.ic_list_default_todo_24dp;
			}
			mBinding.imgCategory.setIconResource(iconId);
			mBinding.txtCategory.setText(mCategoryName);
		} else {
			mCategoryName = getString(R.string.task_category_todo);
			mBinding.txtCategory.setText(R.string.task_category_todo);
			mBinding.imgCategory.setIconResource(R.drawable.ic_list_default_todo_24dp);
		}

		// The title wraps over at most 4 lines instead of scrolling sideways.
		mBinding.edtTitle.setHorizontallyScrolling(false);
		mBinding.edtTitle.setMaxLines(4);
		// Baseline for the watcher below; typing back exactly this text does not mark the task
		// changed.
		originalText = ""+mTaskObject.getOriginalTask().getText();
		if (mTaskOccurrenceIndex == -1) {
			mBinding.edtTitle.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(final Editable s) {
				}

				@Override
				public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
				}

				@Override
				public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
					// An empty title is never written to the bean, so clearing the field leaves
					// the last non-empty title there.
					if (s.length() > 0 && !s.toString().contentEquals(originalText))
					{
						mTaskObject.getOriginalTask().setText(s.toString());
						mSomethingHasBeenChanged = true;
					}
				}
			});
			mBinding.edtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean hasFocus) {
					// The cursor shows only while focused. On focus with editing allowed the
					// comment bar hides and the text is reloaded from the bean, which also drops
					// the strike-through set by populateTitle; without permission the field is
					// disabled and the comment bar stays.
					mBinding.edtTitle.setCursorVisible(hasFocus);
					if (hasFocus) {
						if (editionIsAllowed()) {
							mBinding.commonDetailCommentAddBar.setVisibility(View.GONE);
							mBinding.edtTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_text_default, null));
							String title = mTaskObject.getOriginalTask().getText();
							String capitalizeTitle = StringUtil.capitalizeFirstLetter(title);
							mBinding.edtTitle.setText(capitalizeTitle);
							mBinding.txtCompletedBy.setVisibility(View.GONE);
						} else {
							mBinding.edtTitle.setEnabled(false);
							mBinding.commonDetailCommentAddBar.setVisibility(View.VISIBLE);
						}
					}
				}
			});
			// Done restores the comment bar and hides the keyboard, then after 300 ms moves focus
			// to the main block so the title loses focus and its cursor.
			mBinding.edtTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						mBinding.commonDetailCommentAddBar.setVisibility(View.VISIBLE);
						KeyboardUtil.hideKeyboard(thiz);
						textView.postDelayed(new Runnable() {
							@Override
							public void run() {
								mBinding.conMainBlock.requestFocus();
							}
						}, 300);
						return true;
					}
					return false;
				}
			});
			mBinding.edtTitle.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Back while typing brings the comment bar back; returning false lets the key
					// continue to the normal back handling.
					if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
						mBinding.commonDetailCommentAddBar.setVisibility(View.VISIBLE);
					}
					return false;
				}
			});
			mBinding.edtTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mBinding.commonDetailCommentAddBar.setVisibility(View.GONE);
				}
			});
		}
		else{
			// In occurrence mode the title can neither take focus nor be clicked, so none of the
			// listeners above are needed.
			mBinding.edtTitle.clearFocus();
			mBinding.edtTitle.setFocusable(false);
			mBinding.edtTitle.setFocusableInTouchMode(false);
			mBinding.edtTitle.setClickable(false);
		}

		// Passing true lets a completed task show its completed-by line.
		populateTitle(true);

		// Mark-completed runs once: the action is cleared and a completion request is sent for the
		// task.
		if(getIntent().getAction() != null && getIntent().getAction().equals(ACTION_MARK_COMPLETED)){
			getIntent().setAction(null);
			setComplete(mTaskObject.getOriginalTask(), true);
		}
		// In occurrence mode an empty description hides its block; otherwise the text is shown,
		// read-only in occurrence mode and editable with the same focus and keyboard handling as
		// the title.
		if (mTaskOccurrenceIndex != -1 && (mTaskObject.getOriginalTask().getDescription()==null ||mTaskObject.getOriginalTask().getDescription().isEmpty() )) {
			mBinding.conDescription.setVisibility(View.GONE);
		}
		else {
			mBinding.edtDescription.setHorizontallyScrolling(false);
			originalDescription = mTaskObject.getOriginalTask().getDescription() != null ? ""+mTaskObject.getOriginalTask().getDescription() : "";
			mBinding.edtDescription.setText(originalDescription);
			if (mTaskOccurrenceIndex != -1) {
				mBinding.edtDescription.setFocusable(false);
				mBinding.edtDescription.setFocusableInTouchMode(false);
				mBinding.edtDescription.setClickable(false);
			}
			else {
				mBinding.edtDescription.addTextChangedListener(new TextWatcher() {

					@Override
					public void afterTextChanged(final Editable s) {
					}

					@Override
					public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
					}

					@Override
					public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
						// As with the title, an empty description is never written to the bean.
						if (s.length() > 0 && !s.toString().contentEquals(originalDescription)) {
							mTaskObject.getOriginalTask().setDescription(s.toString());
							mSomethingHasBeenChanged = true;
						}
					}
				});

				mBinding.edtDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View view, boolean hasFocus) {
						mBinding.edtDescription.setCursorVisible(hasFocus);
						if (hasFocus) {
							if (editionIsAllowed()) {
								mBinding.commonDetailCommentAddBar.setVisibility(View.GONE);
								mBinding.edtDescription.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_text_default, null));
								mBinding.edtDescription.setText(mTaskObject.getOriginalTask().getDescription());
							} else {
								mBinding.edtDescription.setEnabled(false);
								mBinding.commonDetailCommentAddBar.setVisibility(View.VISIBLE);
							}

						}
					}
				});
				mBinding.edtDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							mBinding.commonDetailCommentAddBar.setVisibility(View.VISIBLE);
							KeyboardUtil.hideKeyboard(thiz);
							textView.postDelayed(new Runnable() {
								@Override
								public void run() {
									mBinding.conMainBlock.requestFocus();
								}
							}, 300);
							return true;
						}
						return false;
					}
				});
				mBinding.edtDescription.setOnKeyListener(new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
							mBinding.commonDetailCommentAddBar.setVisibility(View.VISIBLE);
						}
						return false;
					}
				});
				mBinding.edtDescription.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mBinding.commonDetailCommentAddBar.setVisibility(View.GONE);
					}
				});
				// LinkMovementMethod makes links in the description clickable.
				mBinding.edtDescription.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}

		// Occurrence mode shows the passed-in date and hides every edit, action and comment
		// control; the floating button opens this activity for the source task without occurrence
		// extras, which makes it editable.
		if (mTaskOccurrenceIndex != -1) {
			mBinding.btnDueDateDate.setText(mOccurrenceDate);
			mBinding.icoRemoveDueDate.setVisibility(View.GONE);
			mBinding.btnDueDateTime.setVisibility(View.GONE);
			mBinding.icoRemoveReminder.setVisibility(View.GONE);
			mBinding.icoRemoveRecurrence.setVisibility(View.GONE);
			mBinding.conActions.setVisibility(View.GONE);
			mBinding.conComments.setVisibility(View.GONE);
			mBinding.commonDetailCommentAddBar.setVisibility(View.GONE);
			mBinding.txtDetails.setVisibility(View.GONE);
			mBinding.fabEditSource.setVisibility(View.VISIBLE);
			mBinding.fabEditSource.setOnClickListener( v-> {
				Intent intent = new Intent(thiz, TaskDetailActivity.class);
				IntentUtil.setId(intent, mTaskObject.getOriginalTask().getMetaId());
				startActivity(intent);
			});
		} else {
			mBinding.fabEditSource.setVisibility(View.GONE);
		}
	}

	/**
	 * Draws the title from the bean with its first letter capitalized. A completed task, or a
	 * completed occurrence, gets a strike-through over the whole text and the light colour;
	 * markComplete decides whether its completed-by line shows.
	 */
	private void populateTitle(boolean markComplete) {
		String title = mTaskObject.getOriginalTask().getText();
		String capitalizeTitle = StringUtil.capitalizeFirstLetter(title);
		if ((mTaskOccurrenceIndex == -1 && taskWithRecInfo.isCompleted()) || (mTaskOccurrenceIndex != -1 && mOccurrenceCompleted)) {
			mBinding.edtTitle.setText(capitalizeTitle, TextView.BufferType.SPANNABLE);
			// The span is one shared static instance, applied from index 0 to the title length.
			mBinding.edtTitle.getText().setSpan(STRIKE_THROUGH_SPAN, 0, capitalizeTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mBinding.edtTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_text_light, null));
			mBinding.txtCompletedBy.setVisibility(markComplete?View.VISIBLE:View.GONE);
		} else {
			mBinding.txtCompletedBy.setVisibility(View.GONE);
			mBinding.edtTitle.setText(capitalizeTitle);
			mBinding.edtTitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_text_default, null));
		}
	}

	/**
	 * Builds the assignee label: the title, then either the all-members label or the members'
	 * first names, each coloured through a ClickableSpan that only styles. It also writes the
	 * all-members flag back to the bean from the list's shape.
	 */
	private void populateAssignees() {
		if (mAssigneeAccountIdList != null && mAssigneeAccountIdList.size() != 0) {
			CharSequence start = " ";
			SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.task_detail_txtAssignees_title) + " ");
			// To all members
			if (mAssigneeAccountIdList.size() == 1 && mAssigneeAccountIdList.get(0).equals(getFamily().getFamilyId())) {
				// A list holding only the family id marks the task as assigned to everyone.
				CharSequence allSpan = getString(R.string.common_assignee_all);
				sb.append(allSpan);
				sb.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.common_secondary, null)), sb.length() - allSpan.length(), sb.length(), Spanned
						.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTaskObject.getOriginalTask().setToAll(true);
			} else {
				mTaskObject.getOriginalTask().setToAll(false);
				// i counts the entries still to place; a separator goes after every name but the
				// last, and it is a comma only when there is more than one assignee.
				int i = mAssigneeAccountIdList.size();
				if (i == 0) {
					mBinding.txtAssignees.setText(null);
					return;
				} else if (i != 1) {
					start = ", ";
				}
				for (Long memberAccountId : mAssigneeAccountIdList) {
					--i;
					IProfile memberProfile = getFamily().getProfile(memberAccountId);
					// A member without a profile is left out but still counts towards i.
					if (memberProfile != null) {
						sb.append(memberProfile.getFirstName());
						if (i != 0) {
							sb.append(start);
						}
						ClickableSpan clickableSpan = new ClickableSpan() {
							@Override
							public void onClick(View widget) {

							}

							@Override
							public void updateDrawState(TextPaint ds) {
								ds.setColor(ResourcesCompat.getColor(getResources(), R.color.common_secondary, null));
								ds.setUnderlineText(false);
							}
						};
						// The span covers the name plus the separator length, measured back from
						// the end of the text.
						sb.setSpan(clickableSpan, sb.length() - memberProfile.getFirstName().length() - start.length(), sb.length(), 0);
					}
				}
				mBinding.txtAssignees.setMovementMethod(LinkMovementMethod.getInstance());
			}
			mBinding.txtAssignees.setText(sb, TextView.BufferType.SPANNABLE);
		} else {
			// With no assignees the block is hidden in occurrence mode and left empty otherwise.
			if (mTaskOccurrenceIndex != -1) {
				mBinding.conAssigneesBlock.setVisibility(View.GONE);
			} else {
				mBinding.txtAssignees.setText(null);
			}
		}
	}

	/**
	 * Opens the assignee picker with the current ids and the all-members flag; the result arrives
	 * in onActivityResult and mSkipReload protects other pending edits.
	 */
	public void onAssigneeClick(View anchor) {
		if (!editionIsAllowed()) return;
		Intent intent = new Intent(thiz, AssigneesSelectorActivity.class);
		intent.putExtra(AssigneesSelectorActivity.EXTRA_ASSIGNEES, mAssigneeAccountIdList);
		intent.putExtra(AssigneesSelectorActivity.EXTRA_TO_ALL, mTaskObject.getOriginalTask().getToAll());
		mSkipReload = true;
		startActivityForResult(intent, REQUEST_SET_ASSIGNEES);
	}

	/**
	 * Opens the picker for a single picture, without videos or cloud sources; its result is
	 * handled under REQUEST_PICK_MEDIAS.
	 */
	public void onPhotoPickerClicked(View v) {
		if (!editionIsAllowed()) return;
		Intent intent = new Intent(this, MediaMultiplePickActivity.class);
		intent.putExtra(MediaMultiplePickActivity.EXTRA_WITH_VIDEOS, false);
		intent.putExtra(MediaMultiplePickActivity.EXTRA_SHOW_CLOUD, false);
		intent.putExtra(MediaMultiplePickActivity.EXTRA_SINGLE_MODE, true);
		startActivityForResult(intent, REQUEST_PICK_MEDIAS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.action_delete) {
			onShowDeleteConfirmDialog();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * Read-only users get an unauthorized dialog; others get the title focused with the cursor at
	 * its end and the keyboard shown.
	 */
	@Override
	protected void onEdit() {
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(0).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(thiz);
		} else {
			mBinding.edtTitle.requestFocus();
			mBinding.edtTitle.setSelection(mBinding.edtTitle.getText().length());
			KeyboardUtil.showKeyboard(mBinding.edtTitle);
			mBinding.commonDetailCommentAddBar.setVisibility(View.GONE);
		}

	}

	/**
	 * Handles each picker by request code. Results other than RESULT_OK change nothing; accepted
	 * ones update the fields, the views and the bean, flag the change for onSave, and set
	 * mSkipReload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SET_REMINDER) {
			if (resultCode == RESULT_OK) {
				// A null or NONE reminder clears the label and the remove icon and is replaced by
				// a CustomReminderBean built from it, so the bean always receives a reminder
				// object.
				mReminderBean = (CustomReminderBean)data.getSerializableExtra(ReminderActivity.EXTRA_REMINDER_SELECTED);
				// Display the reminder or the default one
				if (mReminderBean == null || mReminderBean.getReminderType().equals(ReminderTypeEnum.NONE)) {
					mBinding.txtReminder.setText(null);
					mReminderBean = new CustomReminderBean(mReminderBean, true, this, true, false);
					mBinding.icoRemoveReminder.setVisibility(View.GONE);
				} else {
					mBinding.txtReminder.setText(mReminderBean.getReminderLabel());
					mBinding.icoRemoveReminder.setVisibility(View.VISIBLE);
				}

				mTaskObject.getOriginalTask().setReminder(mReminderBean == null ? new CustomReminderBean(mReminderBean, true, this, true, false) : mReminderBean);
				mSomethingHasBeenChanged = true;
				mSkipReload = true;
			}
		} else if (requestCode == REQUEST_SET_RECURRENCY) {
			if (resultCode == RESULT_OK) {
				// Choosing NONE or nothing hides the recurrence label, remove icon and end row;
				// any other rule shows them.
				mRecurrenceBean = (CustomRecurrenceBean)data.getSerializableExtra(RecurrencyActivity.EXTRA_RECURRENCY_SELECTED);
				// If user selected none
				if (mRecurrenceBean == null || mRecurrenceBean.getRecurrency().equals(RecurrencyEnum.NONE)) {
					mBinding.txtRecurrency.setText(null);
					mBinding.icoRemoveRecurrence.setVisibility(View.GONE);
					mBinding.txtRecurrencyEndDate.setVisibility(View.GONE);
					mBinding.imgEndRecurrency.setVisibility(View.GONE);
				} else {
					mBinding.txtRecurrency.setText(mRecurrenceBean.getLabel());
					mBinding.icoRemoveRecurrence.setVisibility(View.VISIBLE);
					mBinding.txtRecurrencyEndDate.setVisibility(View.VISIBLE);
					mBinding.imgEndRecurrency.setVisibility(View.VISIBLE);

					// The due date follows the picker's start date when it returns one; a task
					// without a due date also gets a rounded default date and a default reminder.
					if (mRecurrenceBean.getStartDate() != null) {
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(mRecurrenceBean.getStartDate());
						mDueDate = calendar;
					}
					if (mTaskObject.getOriginalTask().getDueDate() == null) {
						if (mDueDate == null) {
							mDueDate = getValidRoundedDate();
						}
						setDefaultReminder();
					}
					// Ensures a due date exists before storing it, because a recurrence needs one;
					// a default reminder is added if the task has none.
					if(mDueDate== null){
						mDueDate = getValidRoundedDate();
					}
					mTaskObject.getOriginalTask().setDueDate(mDueDate.getTime());
					if (mTaskObject.getOriginalTask().getReminder() == null) {
						setDefaultReminder();
					}
				}

				// A null result is stored as an empty recurrence; the overdue state is then
				// recomputed against the new rule.
				mTaskObject.getOriginalTask().setRecurrencyDescriptor(mRecurrenceBean == null ? new CustomRecurrenceBean(null, false, this, null) : mRecurrenceBean);
				calculateAndSetOverdue();
				mSkipReload = true;
				mSomethingHasBeenChanged = true;
			}
		} else if (requestCode == REQUEST_SET_END_RECURRENCY) {
			if (resultCode == RESULT_OK) {
				// The picker returns an end date, an occurrence count, or neither; validation may
				// drop an end date that is not after the due date.
				mRecurrenceEndDate = (Calendar)data.getSerializableExtra(EndRecurrencyActivity.EXTRA_END_RECURRENCY_SELECTED);
				mCountOccurrences = data.getIntExtra(EndRecurrencyActivity.EXTRA_END_RECURRENCE_OCCURRENCE, 0);
				validateRecurrenceEndDate();

				// If user selected none
				if (mRecurrenceEndDate == null && mCountOccurrences == 0) {
					mBinding.txtRecurrencyEndDate.setText(null);
					mBinding.imgEndRecurrency.setVisibility(View.GONE);
				} else {
					// Label rules match onDataLoaded: a count above 1 wins, then the end date,
					// else an empty label.
					long endDateInMilis = (mRecurrenceEndDate == null) ? 0 : mRecurrenceEndDate.getTimeInMillis();
					if (mCountOccurrences > 1) {
						mBinding.txtRecurrencyEndDate.setText(getString(R.string.event_detail_recurrencyEndTimes, mCountOccurrences));
					} else {
						if (mRecurrenceEndDate != null) {
							String dateStr = android.text.format.DateUtils.formatDateTime(getApplicationContext(), endDateInMilis, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE |
									DateUtils.FORMAT_ABBREV_MONTH);
							mBinding.txtRecurrencyEndDate.setText(getString(R.string.event_detail_recurrencyEndDate, dateStr));
						} else {
							mBinding.txtRecurrencyEndDate.setText(null);
						}
					}
					mBinding.imgEndRecurrency.setVisibility(View.VISIBLE);

				}
				// End recurrency
				if (mRecurrenceBean != null) {
					// A non-zero occurrence count takes precedence. Otherwise the end date is
					// stored, and an empty FizDate clears any previous one. The other end value is
					// cleared in both cases.
					if (mCountOccurrences != 0) {
						mRecurrenceBean.setEndOccurence(mCountOccurrences);
						mRecurrenceBean.setEndDate(FizDate.generateEmptyDate());
					} else {
						mRecurrenceBean.setEndOccurence(null);
						mRecurrenceBean.setEndDate((mRecurrenceEndDate != null) ? mRecurrenceEndDate.getTime() : FizDate.generateEmptyDate());
					}
				}

				// Stores the updated rule on the bean, or an empty recurrence when there is none.
				mTaskObject.getOriginalTask().setRecurrencyDescriptor(mRecurrenceBean == null ? new CustomRecurrenceBean(null, false, this, null) : mRecurrenceBean);
				calculateAndSetOverdue();
				mSomethingHasBeenChanged = true;
				mSkipReload = true;
			}
		} else if (requestCode == REQUEST_SET_ASSIGNEES) {
			if (resultCode == RESULT_OK) {
				// No data means the picker cleared the selection: the list empties and the
				// all-members flag is turned off.
				if (data != null) {
					mAssigneeAccountIdList = (ArrayList<Long>)data.getSerializableExtra(AssigneesSelectorActivity.EXTRA_ASSIGNEES);
				} else {
					mAssigneeAccountIdList.clear();
					mTaskObject.getOriginalTask().setToAll(false);
				}

				if (mTaskObject.getOriginalTask() != null) {
					// The bean's assignee set is rebuilt from the ids, one AssigneeBean per id,
					// and the label is redrawn, which also updates the all-members flag.
					Set<AssigneeBean> assignees = new HashSet<>(mAssigneeAccountIdList.size());
					for (Long assigneeId : mAssigneeAccountIdList) {
						AssigneeBean assigneeBean = new AssigneeBean();
						assigneeBean.setAccountId(assigneeId);
						assignees.add(assigneeBean);
					}
					mTaskObject.getOriginalTask().setAssignee(assignees);
					populateAssignees();
					mSomethingHasBeenChanged = true;
					mSkipReload = true;
				}
			}
		} else if (requestCode == REQUEST_CATEGORY) {
			if (resultCode == RESULT_OK) {
				// The picker returns the raw name and meta id; the system names are mapped to
				// localized labels and icons as in onDataLoaded, and the meta id is what onSave
				// sends.
				mCategoryName = data.getStringExtra(CategorySelectorActivity.EXTRA_CATEGORY_NAME);
				mCategoryMetaId = (MetaId)data.getSerializableExtra(CategorySelectorActivity.EXTRA_CATEGORY_ID);
				int iconId = R.drawable.ic_list_item_24dp;
				if( "SYS-CAT-SHOPPINGLIST".equals(mCategoryName) ) {
					mCategoryName = getString(R.string.task_category_shoppingList);
					iconId = R.drawable.ic_list_default_groceries_24dp;
				} else if( "SYS-CAT-TODOS".equals(mCategoryName) ) {
					mCategoryName = getString(R.string.task_category_todo);
					iconId = R.drawable.ic_list_default_todo_24dp;
				}
				mSomethingHasBeenChanged = true;
				mSkipReload = true;
				mBinding.txtCategory.setText(mCategoryName);
				mBinding.imgCategory.setIconResource(iconId);
			}
		} else if (requestCode == REQUEST_PICK_MEDIAS) {
			if (resultCode == RESULT_OK) {
				// The picker runs in single mode, so only the first result is used.
				List<Media> medias = data.getParcelableArrayListExtra(MediaMultiplePickActivity.EXTRA_RESULTS);
				pickedMedia = medias.get(0);

				if (pickedMedia != null) {
					mBinding.conPhotoSelector.setVisibility(View.GONE);
					mBinding.imgPicture.setVisibility(View.VISIBLE);
					GlideApp.with(thiz).load(pickedMedia.getFileOrLoad()).centerCrop().placeholder(R.drawable.common_placeholder_photo).into(mBinding.imgPicture);
					mSomethingHasBeenChanged = true;
					mSkipReload = true;
				}
			}
		} else if (requestCode == REQUEST_VIEW_MEDIA) {
			// An OK result from the viewer is treated as removal of the picture, the same as
			// option 2 in the picture dialog.
			if (resultCode == RESULT_OK) {
				mBinding.conPhotoSelector.setVisibility(View.VISIBLE);
				mBinding.imgPicture.setVisibility(View.GONE);
				mClearImage = true;
				pickedMedia = null;
				mSomethingHasBeenChanged = true;
				mSkipReload = true;
			}
		}
	}

	@Override
	protected CharSequence getDeleteConfirmDialogMessage() {
		return getText(R.string.task_detail_delete_confirm);
	}

	@Override
	protected boolean getShowDeleteButton() {
		// Deletion is offered only for the whole task, never for an occurrence.
		return mTaskOccurrenceIndex == -1;
	}

	@Override
	public void onBackPressed() {
		// Back always goes through onSave, which sends pending changes before the screen closes.
		if (mTaskOccurrenceIndex == -1) {
			mBinding.commonDetailCommentAddBar.setVisibility(View.VISIBLE);
		}
		onSave();
	}
	/**
	 * Without a loaded task it just closes. Otherwise it logs an edit event chosen by the
	 * category, hides the keyboard, sends one taskUpdate when something changed, and closes
	 * without waiting for the reply.
	 */
	private void onSave() {
		if (mTaskObject == null || mTaskObject.getOriginalTask() == null) {
			super.onBackPressed();
			return;
		}

		TaskBean taskBean = mTaskObject.getOriginalTask();
		// The raw name of the task's first category, when there is one, selects the analytics
		// event.
		String category = (taskBean.getCategories() != null && !taskBean.getCategories().isEmpty() && taskBean.getCategories().get(0).getName() != null)
				? taskBean.getCategories().get(0).getName() : "";
		// The two system list names select their own events; any other name, or none, logs the
		// other-list event.
		switch (category){
			case "SYS-CAT-SHOPPINGLIST":
				AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_LIST_ELEMENT_EDIT));
				break;

			case "SYS-CAT-TODOS":
				AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_TO_DO_ELEMENT_EDIT));
				break;

			default: 	AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_OTHER_LIST_ELEMENT_EDIT));

		}

		KeyboardUtil.hideKeyboard(thiz);

		if (mSomethingHasBeenChanged == true) {
			mSomethingHasBeenChanged = false;
			// update the status of the task server side.
			final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
			// The title and description are read from the text fields rather than the bean; a
			// missing due date is sent as an empty FizDate and a missing reminder as a default
			// CustomReminderBean.
			DataAccessFactory.getDataAccess().taskUpdate(cacheRequest, MultiFamilyManager.get().getFamilyScope(), taskBean.getMetaId(), AppPrefsHelper.get(this).getLoggedAccountId(),
					mBinding.edtTitle.getText().toString(), mBinding.edtDescription.getText().toString(), (mDueDate == null) ? FizDate.generateEmptyDate() : mDueDate.getTime(),
					mCategoryName, mAssigneeAccountIdList, (mReminderBean != null) ? mReminderBean : new CustomReminderBean(null, true, this, true, false), mCategoryMetaId, pickedMedia,
					mClearImage, mRecurrenceBean);
			cacheRequest.doIt();
		}
		super.onBackPressed();
	}

	//Strike through text
	private static final StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();

	/**
	 * Toggles completion of the whole task: completing plays a quiet pop and a bounce on the row,
	 * un-completing fades the row, then the new state is sent to the backend.
	 */
	private final View.OnClickListener mCompleteOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			if( mTaskObject.getOriginalTask() == null ) {
				return;
			}

			// The animation runs on the button's parent row.
			View anchor = (View) v.getParent();

			// Current completion state
			Boolean isComplete = taskWithRecInfo != null && taskWithRecInfo.isCompleted() || mTaskObject.getOriginalTask().getComplete();

			// The task counts as complete when the derived view says so or the bean's own flag is
			// set; && binds before ||.
			if (!isComplete) {
				playSound(R.raw.sound_pop, v.getContext());
				Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.shrink_grow_from_center);
				BounceInterpolator interpolator = new BounceInterpolator(0.15d, 15d);
				anim.setInterpolator(interpolator);

				anim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
					}
				});
				anchor.startAnimation(anim);
			} else {
				Animation anim = AnimationUtils.loadAnimation(v.getContext(), android.R.anim.fade_out);
				anim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

					}
				});
				anchor.startAnimation(anim);
			}
			// The new state is the inverse of taskWithRecInfo alone, and the views update only
			// once the request reports back.
			setComplete(mTaskObject.getOriginalTask(), !taskWithRecInfo.isCompleted());
		}
	};

	/**
	 * Set the $mDueDate from the task and display whether it's overdue
	 */
	private void calculateAndSetOverdue() {
		// Rebuilds taskWithRecInfo first, so every later check reads the latest due date and
		// recurrence. With a due date, mDueDate becomes the display date for recurring tasks and
		// the stored date otherwise, and both buttons show it.
		taskWithRecInfo = new TaskBeanCalculated(mTaskObject.getOriginalTask());

		if (mTaskObject.getOriginalTask().getDueDate() != null && !FizDate.isDateEmpty(mTaskObject.getOriginalTask().getDueDate())) {
			mDueDate = Calendar.getInstance();
			mDueDate.setTime(taskWithRecInfo.isRecurrent() ?  taskWithRecInfo.getDisplayDate() : mTaskObject.getOriginalTask().getDueDate());
			mBinding.btnDueDateDate.setText(DateUtils.formatDateTime(getApplicationContext(), mDueDate.getTime().getTime(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE |
					DateUtils.FORMAT_ABBREV_MONTH));
			mBinding.btnDueDateTime.setText(DateUtils.formatDateTime(getApplicationContext(), mDueDate.getTime().getTime(), DateUtils.FORMAT_SHOW_TIME));
			mBinding.conReminder.setVisibility(View.VISIBLE);
			mBinding.icoRemoveDueDate.setVisibility(View.VISIBLE);
			mBinding.btnDueDateTime.setVisibility(View.VISIBLE);
		}

		// Overdue colours apply when the task is overdue or the caller flagged the occurrence as
		// overdue; otherwise default colours are restored.
		if (taskWithRecInfo.isOverdue() || mOccurrenceOverdue) {
			mBinding.icoDueDate.setIconColor(R.color.task_overdue_date);
			mBinding.btnDueDateDate.setTextColor(ResourcesCompat.getColor(getResources(), R.color.task_overdue_date, null));
			mBinding.btnDueDateTime.setTextColor(ResourcesCompat.getColor(getResources(), R.color.task_overdue_date, null));
		}
		else{
			mBinding.icoDueDate.setIconColor(R.color.black_50);
			mBinding.btnDueDateDate.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_text_default, null));
			mBinding.btnDueDateTime.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_text_default, null));
		}
	}

	/**
	 * Default due time: one hour from now, moved forward to the next minute that is a multiple of
	 * 5. For example 14:07:42 becomes 15:07, then 15:10:00.000; at most four minutes are added.
	 */
	private Calendar getValidRoundedDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE, 60);
		while (calendar.get(Calendar.MINUTE) != 0) {
			if (calendar.get(Calendar.MINUTE) % 5 == 0) {
				break;
			} else {
				calendar.add(Calendar.MINUTE, 1);
			}
		}
		// Seconds and milliseconds are cleared so the time is exactly on the minute.
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	/**
	 * Opens a date picker seeded from the due date or the default time; for a task that was
	 * already recurring, the warning dialog comes first until the change is approved.
	 */
	public void onDueDateDateClick(View anchor) {
		if (!editionIsAllowed()) return;
		if (wasAlreadyRecurrent && !mRecurrentChangeApproved) {
			showWarningAlert(anchor, 0);
			return;
		}
		// The picker gets a clone, so dismissing it leaves mDueDate untouched.
		Calendar tempDueDate = (mDueDate == null) ? getValidRoundedDate() : (Calendar)mDueDate.clone();
		DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// An existing due date keeps its hour and minute and only the day changes; a new
				// one gets the rounded default time and enables the time button.
				if (mDueDate == null || FizDate.isDateEmpty(mDueDate.getTime())) {
					mDueDate = getValidRoundedDate();
					mBinding.btnDueDateTime.setEnabled(true);
				} // else to keep the originalHour
				mDueDate.set(year, month, day);
				// Picking the first due date of a task also adds the default reminder.
				if (mTaskObject.getOriginalTask().getDueDate() == null || FizDate.isDateEmpty(mTaskObject.getOriginalTask().getDueDate())) {
					setDefaultReminder();
				}
				mTaskObject.getOriginalTask().setDueDate(mDueDate.getTime());
				mSomethingHasBeenChanged = true;
				calculateAndSetOverdue();
			}
		};
		new DatePickerDialog(this, dateListener, tempDueDate.get(Calendar.YEAR), tempDueDate.get(Calendar.MONTH), tempDueDate.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * Asks before changing a recurring task. type picks the action to retry once approved: 0 date,
	 * 1 time, 2 recurrence. Got it approves for this screen; the never button also stores the
	 * preference read when the activity is created.
	 */
	private void showWarningAlert(View anchor, int type) {
		NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
				.title(R.string.common_warning)
				.message(R.string.task_change_old_occurrences_dialog_message)
				.positiveButton(R.string.common_got_it)
				.neutralButton(R.string.common_cancel)
				.negativeButton(R.string.task_change_old_occurrences_dialog_never)
				.setDialogListener(
						new NewDialogUtil.DialogListener() {
							@Override
							public void onDismiss() {}

							@Override
							public void onPositiveButtonClick(String inputText) {}

							@Override
							public void onPositiveButtonClick(String inputText, String checkBoxText) {}

							@Override
							public void onPositiveButtonClick() {
								mRecurrentChangeApproved = true;
								switch (type) {
									case 0:  onDueDateDateClick(anchor); break;
									case 1:  onDueDateTimeClick(anchor); break;
									case 2:  onRecurrenceClick(anchor);
								}
							}

							@Override
							public void onNegativeButtonClick() {
								mRecurrentChangeApproved = true;
								AppPrefsHelper.get(thiz).putHideRecurrentTaskWarning(true);
								switch (type) {
									case 0:  onDueDateDateClick(anchor); break;
									case 1:  onDueDateTimeClick(anchor); break;
									case 2:  onRecurrenceClick(anchor);
								}
							}

						}).show(thiz);
	}

	/**
	 * Opens a time picker in the device's 12 or 24 hour format, guarded like the date picker.
	 */
	public void onDueDateTimeClick(View anchor) {
		if (!editionIsAllowed()) return;
		if (wasAlreadyRecurrent && !mRecurrentChangeApproved) {
			showWarningAlert(anchor, 1);
			return;

		}
		Calendar tempDueDate = (mDueDate == null) ? getValidRoundedDate() : (Calendar)mDueDate.clone();
		TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker picker, int hour, int minute) {
				// Without a due date the rounded default date is used, and only its hour and
				// minute are replaced.
				if (mDueDate == null) {
					mDueDate = getValidRoundedDate();
				}
				mDueDate.set(Calendar.HOUR_OF_DAY, hour);
				mDueDate.set(Calendar.MINUTE, minute);
				mDueDate.set(Calendar.SECOND, 0);
				mDueDate.set(Calendar.MILLISECOND, 0);
				mBinding.btnDueDateTime.setText(DateUtils.formatDateTime(getApplicationContext(), mDueDate.getTime().getTime(), DateUtils.FORMAT_SHOW_TIME));
				// If is empty
				if (TextUtils.isEmpty(mBinding.btnDueDateDate.getText())) {
					mBinding.btnDueDateDate.setText(DateUtils.formatDateTime(getApplicationContext(), mDueDate.getTime().getTime(), DateUtils.FORMAT_SHOW_YEAR |
							DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH));
				}
				mTaskObject.getOriginalTask().setDueDate(mDueDate.getTime());
				mSomethingHasBeenChanged = true;
				// The reminder is stored as it is, or as a default CustomReminderBean when none is
				// set.
				mTaskObject.getOriginalTask().setReminder(mReminderBean == null ? new CustomReminderBean(mReminderBean, true, thiz, true, false) : mReminderBean);

				calculateAndSetOverdue();

			}
		};
		new TimePickerDialog(this, timeListener, tempDueDate.get(Calendar.HOUR_OF_DAY), tempDueDate.get(Calendar.MINUTE), DateFormat.is24HourFormat(this)).show();

	}

	/**
	 * Removing the due date also drops the reminder and the recurrence, since neither has meaning
	 * without a date; the date is stored as an empty FizDate, the same marker onDataLoaded checks.
	 */
	public void onRemoveDueDateClick(View anchor) {
		if (!editionIsAllowed()) return;
		mDueDate = null;
		mReminderBean = null;
		mBinding.btnDueDateDate.setText(null);
		mBinding.btnDueDateTime.setText(null);
		mBinding.icoDueDate.setIconColor(R.color.black_50);
		mBinding.btnDueDateDate.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_text_default, null));
		mBinding.btnDueDateTime.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_text_default, null));
		mBinding.icoRemoveDueDate.setVisibility(View.GONE);
		mBinding.btnDueDateTime.setVisibility(View.GONE);
		mBinding.conReminder.setVisibility(View.GONE);

		mBinding.txtRecurrency.setText(null);
		mBinding.icoRemoveRecurrence.setVisibility(View.GONE);
		mBinding.txtRecurrencyEndDate.setVisibility(View.GONE);
		mBinding.imgEndRecurrency.setVisibility(View.GONE);

		mTaskObject.getOriginalTask().setDueDate(FizDate.generateEmptyDate());
		mTaskObject.getOriginalTask().setReminder(new CustomReminderBean(mReminderBean, true, this, true, false));
		mTaskObject.getOriginalTask().setRecurrencyDescriptor(new CustomRecurrenceBean(null, false, this, null));

		calculateAndSetOverdue();
		mSomethingHasBeenChanged = true;
	}

	/**
	 * Opens the reminder picker with the current reminder; the result is handled under
	 * REQUEST_SET_REMINDER.
	 */
	public void onReminderClick(View v) {
		if (!editionIsAllowed()) return;
		Intent reminderIntent = new Intent(thiz, ReminderActivity.class);
		reminderIntent.putExtra("EVENT_REMINDER", mReminderBean);
		reminderIntent.putExtra("NO_COLORED_BAR", true);
		startActivityForResult(reminderIntent, REQUEST_SET_REMINDER);
	}

	/**
	 * Clears the reminder locally and stores an empty CustomReminderBean on the bean.
	 */
	public void onRemoveReminderClick(View v) {
		if (!editionIsAllowed()) return;
		mReminderBean = null;
		mBinding.txtReminder.setText(null);
		mBinding.icoRemoveReminder.setVisibility(View.GONE);
		mTaskObject.getOriginalTask().setReminder(new CustomReminderBean(mReminderBean, true, this, true, false));
		mSomethingHasBeenChanged = true;
	}

	/**
	 * Only when no reminder exists, it sets a SNOOZE reminder 30 minutes long, marked selected,
	 * shows its label and stores it on the bean.
	 */
	private void setDefaultReminder() {
		if (mReminderBean == null) {
			mReminderBean = new CustomReminderBean();
			mReminderBean.setReminderType(ReminderTypeEnum.SNOOZE);
			mReminderBean.setReminderUnit(ReminderUnitEnum.MINUTE);
			mReminderBean.setReminderValue(30);
			mReminderBean.setSelected(true);
			mReminderBean.setReminderLabel(this, true, false);
			mBinding.txtReminder.setText(mReminderBean.getReminderLabel());
			mTaskObject.getOriginalTask().setReminder(mReminderBean);
			mSomethingHasBeenChanged = true;
		}
	}

	/**
	 * An end date must fall strictly after the due date: for a due date of 10 March 09:00, an end
	 * of 10 March 09:00 is rejected with a toast and cleared, while the occurrence count is kept.
	 */
	private void validateRecurrenceEndDate() {
		if (mRecurrenceBean != null && mRecurrenceEndDate != null) {

			if (!mRecurrenceEndDate.after(mDueDate)) {
				longToast(R.string.task_edit_invalidRecurrencyEndDateToast);
				mRecurrenceEndDate = null;
				mBinding.txtRecurrencyEndDate.setText(null);
			}
		}
	}


	/**
	 * Without the recurring-task right this opens the premium suggestion; a task that was already
	 * recurring needs the warning first; otherwise the picker opens with the rule and the due
	 * date, or a rounded default date.
	 */
	public void onRecurrenceClick(View anchor) {
		if (!editionIsAllowed()) return;
		if (repeatingTasksRightFlag == PremiumRightFlagEnum.KO_PREMIUM) {
			onPremiumFeatureClick(anchor);
		} else if (wasAlreadyRecurrent && !mRecurrentChangeApproved) {
			showWarningAlert(anchor, 2);
		} else {
			Intent recurrencyIntent = new Intent(thiz, RecurrencyActivity.class);
			recurrencyIntent.putExtra("EVENT_RECURRENCY", mRecurrenceBean);
			recurrencyIntent.putExtra("EVENT_START_DATE", mDueDate == null ? getValidRoundedDate().getTime() : mDueDate.getTime());
			recurrencyIntent.putExtra("NO_COLORED_BAR", true);
			startActivityForResult(recurrencyIntent, REQUEST_SET_RECURRENCY);
		}
	}

	/**
	 * Stores an empty recurrence on the bean and hides the recurrence and end controls; the due
	 * date is kept.
	 */
	public void onRemoveRecurrenceClick(View anchor) {
		if (!editionIsAllowed()) return;
		mRecurrenceBean = new CustomRecurrenceBean(null, false, this, null);
		mBinding.txtRecurrency.setText(null);
		mBinding.icoRemoveRecurrence.setVisibility(View.GONE);
		mBinding.txtRecurrencyEndDate.setVisibility(View.GONE);
		mBinding.imgEndRecurrency.setVisibility(View.GONE);
		mTaskObject.getOriginalTask().setRecurrencyDescriptor(mRecurrenceBean);
		calculateAndSetOverdue();
		mSomethingHasBeenChanged = true;
	}

	/**
	 * Opens the end picker with the current end date, occurrence count and due date; mDueDate is
	 * dereferenced here, so it must be set.
	 */
	public void onRecurrenceEndDateClicked(View anchor){
		if (!editionIsAllowed()) return;
		if(repeatingTasksRightFlag == PremiumRightFlagEnum.KO_PREMIUM){
			onPremiumFeatureClick(anchor);
		}
		else{
			Intent recurrencyIntent = new Intent(thiz, EndRecurrencyActivity.class);
			recurrencyIntent.putExtra("EVENT_END_RECURRENCY", mRecurrenceEndDate);
			recurrencyIntent.putExtra("EVENT_START_DATE", mDueDate.getTime());
			recurrencyIntent.putExtra("EVENT_END_OCCURRENCE", mCountOccurrences);
			recurrencyIntent.putExtra("NO_COLORED_BAR", true);
			startActivityForResult(recurrencyIntent, REQUEST_SET_END_RECURRENCY);
		}
	}

	public void onPremiumFeatureClick(View anchor) {
		suggestPremium(Features.Feature.REPEATING_TASKS);
	}

	/**
	 * Opens the category picker preselecting the current list; the result is handled under
	 * REQUEST_CATEGORY.
	 */
	public void onCategorySelectorClick(View v) {
		if (!editionIsAllowed()) return;
		Intent intent = new Intent(thiz, CategorySelectorActivity.class);
		intent.putExtra(CategorySelectorActivity.EXTRA_CATEGORY_ID, mCategoryMetaId);
		startActivityForResult(intent, REQUEST_CATEGORY);
	}

	/**
	 * Deletes the task behind a progress dialog; on success it refreshes the tasks widget, returns
	 * RESULT_OK to the caller and finishes.
	 */
	@Override
	protected void onDelete() {

		final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccessFactory.getDataAccess().tasksDelete(request, MultiFamilyManager.get().getFamilyScope(), new MetaId[] { getMetaId() });
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean aBackground) {
				TasksWidgetProvider.Refresh.refreshWidget(thiz,-1, MultiFamilyManager.get().getFamilyScope());
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onException(Exception exception) {
				onLoadDataException(exception);
			}
		};
		RequestWithDialog.getBuilder()
				.messageOngoing(R.string.task_detail_deleting)
				.messageSuccess(R.string.task_detail_delete_success)
				.messageFail(R.string.common_failToast)
				.callback(callback)
				.build().doIt(thiz, request);

	}

	public void setComplete(final TaskBean task, final boolean complete) {
		internalSetComplete(task, complete);
	}

	/**
	 * Sends the completion state for the task and updates the screen only when the request reports
	 * back.
	 */
	private void internalSetComplete(final TaskBean task, final boolean complete) {
		final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccessFactory.getDataAccess().taskMarkComplete(cacheRequest, task.getMetaId(), complete, MultiFamilyManager.get().getFamilyScope());
		cacheRequest.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(final Boolean background) {
				// The callback may arrive off the main thread, so the view updates are posted to
				// the UI thread.
				runOnUiThread(() -> {
					// A null result means there was no cached data, and nothing is updated.
					if (background == null) {
						// no cache data => ignore
						return;
					}

					mBinding.chkComplete.setChecked(complete);
					// The shared task manager marks the bean, after which the overdue state and
					// title are redrawn; false hides the completed-by line.
					TaskManager.get().markAs(mTaskObject.getOriginalTask(), complete);

					calculateAndSetOverdue();
					populateTitle(false);
					// refresh widget
					TasksWidgetProvider.Refresh.refreshWidget(thiz, -1, MultiFamilyManager.get().getFamilyScope());
				});
			}

			@Override
			public void onException(final Exception exception) {
				// no cache data and failed => ignore error
			}
		});
		cacheRequest.doIt();
	}

	@Override
	public boolean resetMainBlockBackground() {
		return false;
	}

	/**
	 * Holds the task being edited so it survives activity recreation; onDataLoaded sets it only
	 * once.
	 */
	public static class TaskViewModel extends ViewModel {
		private TaskBean originalTask;

		public TaskBean getOriginalTask() {
			return originalTask;
		}

		public void setOriginalTask(TaskBean originalTask) {
			this.originalTask = originalTask;
		}
	}

	/**
	 * Set in onDataLoaded; handlers that reach the bean through it assume the task has loaded.
	 */
	TaskViewModel mTaskObject;
	Snackbar snackbar;

	/**
	 * Occurrences are never editable; otherwise the task's own editable flag decides.
	 */
	@Override
	protected boolean isEditable() {
		if (mTaskOccurrenceIndex != -1) {
			return false;
		}
		return getObject().getEditable();
	}

	/**
	 * Gates every edit handler: occurrence mode refuses silently, and a task the user may not edit
	 * shows an information dialog before refusing.
	 */
	private boolean editionIsAllowed(){
		if (mTaskOccurrenceIndex != -1) {
			return false;
		}
		if (!mTaskObject.getOriginalTask().getEditable()) {
			NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
					.title(R.string.task_admin_information_dialog_title)
					.message(R.string.task_admin_information_dialog_message)
					.positiveButton(R.string.common_got_it)
					.setDialogListener(new NewDialogUtil.DialogListener() {
						@Override
						public void onPositiveButtonClick() {}

						@Override
						public void onPositiveButtonClick(String inputText) {}

						@Override
						public void onPositiveButtonClick(String inputText, String checkBoxText) {}

						@Override
						public void onNegativeButtonClick() {}

						@Override
						public void onDismiss() {}
					}).show(thiz);
			return false;
		}
		return true;
	}

	/**
	 * Returning true makes the base class reload the task after a comment is posted.
	 */
	@Override
	protected boolean mustReloadAfterComment() {
		return true;
	}

}
