/*
 * Lists a fixed set of apps taken from resources, marking each as installed or not on this device.
 * The constructor reads the profile_apps array, whose entries each point to another typed array
 * holding name, type, package name and icon at indices 0 to 3. Each row opens the app if it is
 * installed, or otherwise a web link or its store listing.
 */
package com.draladex.app.family.profile;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.databinding.FamilyProfileAppsItemBinding;

import java.util.ArrayList;

public class ProfileAppsAdapter extends RecyclerView.Adapter<ProfileAppsAdapter.MyViewHolder> {

	ArrayList<ProfileAppsModel> items = new ArrayList<>();
	Context ctx;

	@SuppressLint("Recycle") public ProfileAppsAdapter(Context context) {
		Resources res = context.getResources();
		ctx = context;
		// get the list of per-app resource arrays to load
		TypedArray appsArray = res.obtainTypedArray(R.array.profile_apps);
		int appsCount = appsArray.length();

		// traverse the list and create an appModel for each app
		for (int i = 0; i < appsCount; i++) {
			// attempt to resolve a single resource id
			int resId = appsArray.getResourceId(i, 0);

			// if failed abandon attempt and traverse the rest
			if (resId <= 0) {
				// getResourceId returns the default 0 when an entry is not a resource reference,
				// so such entries are dropped.
				continue;
			}

			// read the app's attributes from its own array
			TypedArray appFile = res.obtainTypedArray(resId);

			ProfileAppsModel app;
			// create an appModel based on this array
			app = new ProfileAppsModel();

			// fill the fields in
			// the appModel with the
			// data from the array
			app.setName(appFile.getString(0));
			app.setType(appFile.getString(1));
			// This field may hold an http or https URL instead of a package name; the click
			// handler below treats it that way.
			app.setPackageName(appFile.getString(2));
			app.setIcon(appFile.getDrawable(3));
			// Install state is checked once here and is not refreshed while the adapter lives.
			app.setInstalled(appInstalledOrNot(app.getPackageName(), context));
			// add the new app to the list
			items.add(app);
		}
	}

	/**
	 * Returns true when the package manager knows the package, and false when lookup throws
	 * NameNotFoundException.
	 */
	private boolean appInstalledOrNot(String uri, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean app_installed;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	@Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return new MyViewHolder(FamilyProfileAppsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.bind(getItemForPosition(position));
		holder.binding.installed.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {

				// The position is read when the click happens, not when the row is bound, so
				// recycled rows act on their current item; an app with no launch intent does
				// nothing.
				Intent launchIntent = view.getContext().getPackageManager().getLaunchIntentForPackage(getItemForPosition(holder.getAdapterPosition()).getPackageName());
				if (launchIntent != null) {
					view.getContext().startActivity(launchIntent);
				}

			}
		});
		holder.binding.notInstalled.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				String packageName = getItemForPosition(holder.getAdapterPosition()).getPackageName();
				// Web entries open in a browser through the constructor's context.
				if (packageName.startsWith("http://") || packageName.startsWith("https://")) {
					Intent defaultURL = new Intent(Intent.ACTION_VIEW, Uri.parse(packageName));
					ctx.startActivity(defaultURL);
				} else {
					try {
						// Tries the store app's URI first and falls back to the web store page
						// when no activity handles it.
						view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

					} catch (ActivityNotFoundException anfe) {
						view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));

					}
				}
			}
		});

	}

	private ProfileAppsModel getItemForPosition(int position) {
		return items.get(position);
	}

	@Override public int getItemCount() {
		return items.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {

		public final FamilyProfileAppsItemBinding binding;

		MyViewHolder(FamilyProfileAppsItemBinding pBinding) {
			super(pBinding.getRoot());
			binding = pBinding;

		}

		public void bind(ProfileAppsModel item) {
			binding.setApp(item);
			binding.executePendingBindings();
		}
	}

}
