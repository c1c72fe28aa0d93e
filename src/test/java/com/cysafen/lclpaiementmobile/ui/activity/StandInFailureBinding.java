package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

import com.cysafen.lclpaiementmobile.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Puts a binding in InitFailureActivity_ViewBinding's place in ButterKnife's binding cache, so that the
 * failure screen gets its text view without InitFailureActivity_ViewBinding decoding its hidden view
 * description (the one string table of the screens' bindings that is filled).
 */
public final class StandInFailureBinding implements Unbinder {

    public StandInFailureBinding(InitFailureActivity target, View source) {
        target.selectCardInfoMessageTextView = source.findViewById(R.id.select_card_info_message_text_view);
    }

    @Override
    public void unbind() {
    }

    @SuppressWarnings("unchecked")
    public static void install() {
        try {
            Field bindings = ButterKnife.class.getDeclaredField("BINDINGS");
            bindings.setAccessible(true);
            ((Map<Class<?>, Object>) bindings.get(null)).put(InitFailureActivity.class,
                    StandInFailureBinding.class.getConstructor(InitFailureActivity.class, View.class));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
