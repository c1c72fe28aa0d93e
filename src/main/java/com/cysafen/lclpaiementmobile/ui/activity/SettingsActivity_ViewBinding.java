package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import vm.ContainerLayout;
import vm.DrawerHost;

public class SettingsActivity_ViewBinding implements Unbinder {
    private static long xorKey = -2700653448146594509L;
    private static int lastIndex = 1;
    private static int stateIndex;
    private static char[] cipherData = {};
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, 2131361884, decodeChars('\u0000', 0, 28).intern(), DrawerHost.class);
        target.bioSettingLayout = Utils.findRequiredViewAsType(source, 2131361879, decodeChars('\u5c9b', 28, 24).intern(), ContainerLayout.class);
        target.defaultCardSettingLayout = Utils.findRequiredViewAsType(source, 2131361932, decodeChars('\u837e', 52, 32).intern(), ContainerLayout.class);
        target.toggleBioIndicator = Utils.findRequiredViewAsType(source, 2131362187, decodeChars('\u0000', 84, 26).intern(), Switch.class);
        target.constraintLayoutToggleBio = Utils.findRequiredViewAsType(source, 2131361914, decodeChars('\ud1e3', 110, 33).intern(), ContainerLayout.class);
    }

    @Override
    public void unbind() {
    }

    /**
     * XOR-decodes a slice of the cipher data with the position-dependent key.
     */
    private static String decodeChars(char key, int start, int length) {
        int lastCount = stateIndex + 45;
        lastIndex = lastCount % 128;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (cipherData[start + i] ^ i * xorKey ^ key);
        }
        String result = new String(chars);
        lastCount = lastIndex + 83;
        stateIndex = lastCount % 128;
        if (lastCount % 2 != 0) {
            int unused = ((Object[]) null).length;
            return result;
        }
        return result;
    }
}
