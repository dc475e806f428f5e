// Stand-in for Material's NavigationView (R8-renamed fields as the app reads them): a drawer panel
// listing the items of its app:menu; a tap on one goes to the menu callback (the first commit's
// CastMessageHandler), which hands it on for the listener r.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cast.media.CastMessageHandler;

import handlers.EventHandler;

import menu.MenuCallback;
import menu.MenuModel;

import navigation.InsetFrameLayout;
import navigation.MenuPresenter;

public class NavigationView extends InsetFrameLayout {
    public final MenuModel p;
    public final MenuPresenter q;
    /** the item-selected listener */
    public EventHandler r;
    public final MenuCallback menuCallback;
    public ColorStateList itemIconTint;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        p = new MenuModel(context);
        menuCallback = new CastMessageHandler(this);
        q = new MenuPresenter(context);
        addView(q.menuView);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("menu")) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), p);
            }
        }
        for (int i = 0; i < p.size(); i++) {
            MenuItem item = p.getItem(i);
            TextView row = new TextView(context);
            row.setId(item.getItemId());
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setPadding(48, 32, 48, 32);
            row.setOnClickListener(view -> {
                if (menuCallback.onMenuItemSelected(p, item) && item.isCheckable()) {
                    setCheckedItem(item.getItemId());
                }
            });
            q.menuView.addView(row);
        }
    }

    public void setItemIconTintList(ColorStateList tint) {
        // Only stored here; Material's NavigationView passes the tint to its menu presenter, which
        // tints the item icons.
        itemIconTint = tint;
    }

    public void setCheckedItem(int id) {
        MenuItem item = p.findItem(id);
        if (item == null) {
            return;
        }
        // Any item that is found is made checkable and checked here, whereas Material's
        // NavigationView skips items that are not checkable.
        item.setCheckable(true).setChecked(true);
        for (int i = 1; i < q.menuView.getChildCount(); i++) {
            View row = q.menuView.getChildAt(i);
            row.setSelected(p.findItem(row.getId()).isChecked());
            row.setBackgroundColor(row.isSelected() ? 0x22000000 : 0);
        }
    }

    public void setNavigationItemSelectedListener(EventHandler listener) {
        r = listener;
    }
}
