package com.velvenor.managesystem.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.widget.SingleLineView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The dynamic field config of one module (customer columns, finance, ...): for each field, its
 * title, whether it is hidden and whether it may be edited. The config is the module's JSON
 * array of {field, title, hidden, ifedit}, kept in the settings by saveConfig when the module's
 * function is opened. A screen applies it to its views found by tag: the tag of a line is its
 * field name. A field that the config does not name keeps the layout's own state.
 */
public class DynamicConfigLab {

    private static final String KEY_PREFIX = "DYNAMIC_CONFIG_";
    private static final Map<String, DynamicConfigLab> labs = new HashMap<>();

    private final LinkedHashMap<String, FieldConfig> fields = new LinkedHashMap<>();

    private static class FieldConfig {
        String title;
        boolean hidden;
        boolean editable = true;
    }

    private DynamicConfigLab(String json) {
        if (json == null || json.length() == 0) return;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null || object.optString("field").length() == 0) continue;
                FieldConfig config = new FieldConfig();
                config.title = object.optString("title", null);
                config.hidden = object.optBoolean("hidden", false);
                config.editable = object.optBoolean("ifedit", true);
                fields.put(object.getString("field"), config);
            }
        } catch (JSONException e) {
            LogUtil.error("DynamicConfigLab", e);
        }
    }

    /**
     * The module's config as last saved; an empty config when there is none.
     */
    public static synchronized DynamicConfigLab get(Context context, String module) {
        DynamicConfigLab lab = labs.get(module);
        if (lab == null) {
            lab = new DynamicConfigLab(SharedPreferencesUtil.getString(context, KEY_PREFIX + module, ""));
            labs.put(module, lab);
        }
        return lab;
    }

    /**
     * Keeps the module's config (its JSON array) for the screens that apply it.
     */
    public static synchronized void saveConfig(Context context, String module, String json) {
        SharedPreferencesUtil.putString(context, KEY_PREFIX + module, json);
        labs.remove(module);
    }

    // ---- visibility ----

    /**
     * Hides the lines of hidden fields and shows the others that the config names.
     */
    public void applyVisibility(View root) {
        for (Map.Entry<String, FieldConfig> entry : fields.entrySet()) {
            View view = root.findViewWithTag(entry.getKey());
            if (view != null) view.setVisibility(entry.getValue().hidden ? View.GONE : View.VISIBLE);
        }
    }

    public void applyColumnVisibility(View root) {
        applyVisibility(root);
    }

    // ---- titles ----

    /**
     * Gives the lines the titles of the config, with a full-width colon where the title has none.
     */
    public void applyLabels(View root) {
        for (Map.Entry<String, FieldConfig> entry : fields.entrySet()) {
            String title = entry.getValue().title;
            View view = root.findViewWithTag(entry.getKey());
            if (view == null || title == null || title.length() == 0) continue;
            String text = title.contains(":") || title.contains("：") ? title : title + "：";
            if (view instanceof SingleLineView) {
                ((SingleLineView) view).setTextTitle(text);
            } else if (view instanceof TextView) {
                ((TextView) view).setText(text);
            } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0
                    && ((ViewGroup) view).getChildAt(0) instanceof TextView) {
                ((TextView) ((ViewGroup) view).getChildAt(0)).setText(text);
            }
        }
    }

    public void applyTitles(View root) {
        applyLabels(root);
    }

    public void applyColumnLabels(View root) {
        applyLabels(root);
    }

    // ---- input ----

    /**
     * Locks the lines of fields that may not be edited.
     */
    public void applyInputConfig(View root) {
        for (Map.Entry<String, FieldConfig> entry : fields.entrySet()) {
            View view = root.findViewWithTag(entry.getKey());
            if (view instanceof SingleLineView) {
                ((SingleLineView) view).setInputEnabled(entry.getValue().editable);
            } else if (view != null) {
                view.setEnabled(entry.getValue().editable);
            }
        }
    }

    public void applyRequired(View root) {
        applyInputConfig(root);
    }

    public void applyColumnRules(View root) {
        applyInputConfig(root);
    }

    public void applyExtraConfig(View root) {
        applyInputConfig(root);
    }

    // ---- all display settings ----

    /**
     * Visibility and titles together.
     */
    public void applyConfig(View root) {
        applyVisibility(root);
        applyLabels(root);
    }

    public void applyDisplayConfig(View root) {
        applyConfig(root);
    }

    public void applyViewConfig(View root) {
        applyConfig(root);
    }

    public void applyColumns(View root) {
        applyConfig(root);
    }

    public void applyColumnConfig(View root) {
        applyConfig(root);
    }

    public void refreshColumnConfig(View root) {
        applyInputConfig(root);
    }
}
