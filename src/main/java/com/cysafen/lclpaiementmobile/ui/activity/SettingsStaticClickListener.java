/*
 * A stateless listener that passes only the clicked view to the static
 * SettingsActivity.access$2100.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class SettingsStaticClickListener implements View.OnClickListener {
    /**
     * It holds no fields, so this one shared instance can serve every registration.
     */
    public static final SettingsStaticClickListener INSTANCE = new SettingsStaticClickListener();

    public SettingsStaticClickListener() {
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.access$2100(view);
    }
}
