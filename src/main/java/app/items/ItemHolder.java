package app.items;

import android.content.Context;
import android.os.Bundle;

import b6.f_2;

import java.util.List;

import m6.i_2;

public class ItemHolder {

    public final List items;

    public ItemHolder(Context context, List<i_2> items1, Bundle bundle, f_2 bundleable) {
        // Keeps the caller's list itself, so later changes to it show through here; the other
        // arguments are not stored.
        items = items1;
    }

}
