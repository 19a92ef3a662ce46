/*
 * Declares the typed view references for R.layout.task_detail and the static ways to obtain them.
 * The static inflate and bind methods pass the layout ID to ViewDataBinding, which builds the
 * concrete subclass. That subclass finds the views and hands them to the protected constructor,
 * which stores each one in a public final field. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one. No
 * bound variables are declared, so callers work with the views directly through the fields.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.AppBarTitleView;
import com.draladex.widget.EditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * This class holds all {@link android.view.View}s (except the top level View) with IDs, for non-merge layouts.
 */
public abstract class TaskDetailBinding extends ViewDataBinding {
    /**
     * Typed as plain View rather than a button class, so only View methods are available without a
     * cast. conActions and conComentBar are declared the same way.
     */
    @NonNull
    public final android.view.View btnComplete;
    @NonNull
    public final TextView btnDueDateDate;
    @NonNull
    public final TextView btnDueDateTime;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CheckBox chkComplete;
    @NonNull
    public final LinearLayout commonDetailCommentAddBar;
    @NonNull
    public final android.view.View conActions;
    @NonNull
    public final AppBarLayout conAppBar;
    @NonNull
    public final LinearLayout conAssigneesBlock;
    @NonNull
    public final RelativeLayout conCategory;
    @NonNull
    public final android.view.View conComentBar;
    @NonNull
    public final LinearLayout conComments;
    @NonNull
    public final LinearLayout conDescription;
    @NonNull
    public final LinearLayout conMainBlock;
    @NonNull
    public final LinearLayout conPhotoSelector;
    @NonNull
    public final RelativeLayout conRecipe;
    @NonNull
    public final RelativeLayout conRecurrency;
    @NonNull
    public final RelativeLayout conReminder;
    /**
     * EditText here resolves through the imports to the project's widget EditText, not
     * android.widget.EditText. edtTitle uses the same class.
     */
    @NonNull
    public final EditText edtDescription;
    @NonNull
    public final EditText edtTitle;
    @NonNull
    public final ExtendedFloatingActionButton fabEditSource;
    @NonNull
    public final com.draladex.widget.IconView icoDueDate;
    @NonNull
    public final com.draladex.widget.IconView icoPhoto;
    @NonNull
    public final com.draladex.widget.IconView icoReminder;
    @NonNull
    public final com.draladex.widget.IconView icoRemoveDueDate;
    @NonNull
    public final com.draladex.widget.IconView icoRemoveRecurrence;
    @NonNull
    public final com.draladex.widget.IconView icoRemoveReminder;
    @NonNull
    public final com.draladex.widget.IconView imgCategory;
    @NonNull
    public final com.draladex.widget.IconView imgEndRecurrency;
    @NonNull
    public final ImageView imgPicture;
    @NonNull
    public final ImageView imgPremiumLock;
    @NonNull
    public final com.draladex.widget.IconView imgRecipe;
    @NonNull
    public final com.draladex.widget.IconView imgRecurrency;
    @NonNull
    public final RelativeLayout layDueDate;
    @NonNull
    public final ScrollView scrMain;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtAssignees;
    /**
     * The bare TextView in this class is android.widget.TextView because of the import. This field
     * and txtRecipe spell out the project's widget TextView, which is a different type.
     */
    @NonNull
    public final com.draladex.widget.TextView txtCategory;
    @NonNull
    public final TextView txtCompletedBy;
    @NonNull
    public final TextView txtDetails;
    @NonNull
    public final TextView txtPhoto;
    @NonNull
    public final com.draladex.widget.TextView txtRecipe;
    @NonNull
    public final TextView txtRecurrency;
    @NonNull
    public final TextView txtRecurrencyEndDate;
    @NonNull
    public final TextView txtReminder;
    /**
     * Holds the AppBarTitleView that the subclass takes from slot 7 of its bindings array.
     */
    @NonNull
    public final AppBarTitleView txtTitle;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * TaskDetailBindingImpl passes 0. The view parameters are sorted by field name, and each is
     * stored once in a final field, so a reference cannot be swapped after construction. Adding a
     * view means changing this parameter list, its field and the subclass's argument list
     * together.
     */
    protected TaskDetailBinding(Object _bindingComponent, android.view.View _root,
            int _localFieldCount, android.view.View btnComplete, TextView btnDueDateDate,
            TextView btnDueDateTime, CardView cardView, CheckBox chkComplete,
            LinearLayout commonDetailCommentAddBar, android.view.View conActions, AppBarLayout conAppBar,
            LinearLayout conAssigneesBlock, RelativeLayout conCategory, android.view.View conComentBar,
            LinearLayout conComments, LinearLayout conDescription, LinearLayout conMainBlock,
            LinearLayout conPhotoSelector, RelativeLayout conRecipe, RelativeLayout conRecurrency,
            RelativeLayout conReminder, EditText edtDescription, EditText edtTitle,
            ExtendedFloatingActionButton fabEditSource, com.draladex.widget.IconView icoDueDate,
            com.draladex.widget.IconView icoPhoto, com.draladex.widget.IconView icoReminder,
            com.draladex.widget.IconView icoRemoveDueDate, com.draladex.widget.IconView icoRemoveRecurrence,
            com.draladex.widget.IconView icoRemoveReminder, com.draladex.widget.IconView imgCategory,
            com.draladex.widget.IconView imgEndRecurrency, ImageView imgPicture, ImageView imgPremiumLock,
            com.draladex.widget.IconView imgRecipe, com.draladex.widget.IconView imgRecurrency,
            RelativeLayout layDueDate, ScrollView scrMain, Toolbar toolbar, TextView txtAssignees,
            com.draladex.widget.TextView txtCategory, TextView txtCompletedBy, TextView txtDetails,
            TextView txtPhoto, com.draladex.widget.TextView txtRecipe, TextView txtRecurrency,
            TextView txtRecurrencyEndDate, TextView txtReminder, AppBarTitleView txtTitle) {
        // Passes the component, root and observed-field count to ViewDataBinding before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnComplete = btnComplete;
        this.btnDueDateDate = btnDueDateDate;
        this.btnDueDateTime = btnDueDateTime;
        this.cardView = cardView;
        this.chkComplete = chkComplete;
        this.commonDetailCommentAddBar = commonDetailCommentAddBar;
        this.conActions = conActions;
        this.conAppBar = conAppBar;
        this.conAssigneesBlock = conAssigneesBlock;
        this.conCategory = conCategory;
        this.conComentBar = conComentBar;
        this.conComments = conComments;
        this.conDescription = conDescription;
        this.conMainBlock = conMainBlock;
        this.conPhotoSelector = conPhotoSelector;
        this.conRecipe = conRecipe;
        this.conRecurrency = conRecurrency;
        this.conReminder = conReminder;
        this.edtDescription = edtDescription;
        this.edtTitle = edtTitle;
        this.fabEditSource = fabEditSource;
        this.icoDueDate = icoDueDate;
        this.icoPhoto = icoPhoto;
        this.icoReminder = icoReminder;
        this.icoRemoveDueDate = icoRemoveDueDate;
        this.icoRemoveRecurrence = icoRemoveRecurrence;
        this.icoRemoveReminder = icoRemoveReminder;
        this.imgCategory = imgCategory;
        this.imgEndRecurrency = imgEndRecurrency;
        this.imgPicture = imgPicture;
        this.imgPremiumLock = imgPremiumLock;
        this.imgRecipe = imgRecipe;
        this.imgRecurrency = imgRecurrency;
        this.layDueDate = layDueDate;
        this.scrMain = scrMain;
        this.toolbar = toolbar;
        this.txtAssignees = txtAssignees;
        this.txtCategory = txtCategory;
        this.txtCompletedBy = txtCompletedBy;
        this.txtDetails = txtDetails;
        this.txtPhoto = txtPhoto;
        this.txtRecipe = txtRecipe;
        this.txtRecurrency = txtRecurrency;
        this.txtRecurrencyEndDate = txtRecurrencyEndDate;
        this.txtReminder = txtReminder;
        this.txtTitle = txtTitle;
    }

    /**
     * When root is given and attachToRoot is false, root only supplies layout parameters and the
     * inflated view is not added to it. When attachToRoot is true, the view is added to root.
     */
    @NonNull
    public static TaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.task_detail and returns the binding for its root. The
        // cast to TaskDetailBinding relies on that layout ID belonging to this binding type.
        return (TaskDetailBinding)ViewDataBinding.<TaskDetailBinding>inflateInternal(inflater, R.layout.task_detail, root, attachToRoot, component);
    }

    @NonNull
    public static TaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // view hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TaskDetailBinding)ViewDataBinding.<TaskDetailBinding>inflateInternal(inflater, R.layout.task_detail, null, false, component);
    }

    /**
     * Wraps a view already inflated from task_detail, using the default component instead of
     * creating new views.
     */
    public static TaskDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with the task_detail layout ID, which chooses the
        // binding type returned here.
        return (TaskDetailBinding)bind(component, view, R.layout.task_detail);
    }
}
