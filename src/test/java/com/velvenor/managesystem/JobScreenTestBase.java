package com.velvenor.managesystem;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.ConfigUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the job tests of the finance, storage, project and score groups share: a logged-in user,
 * the function code launched through ConfigUtil.launch, and the screens read as the user sees them.
 */
public abstract class JobScreenTestBase extends ServerTestBase {
    static final String UI = "/velvenorUI";

    @Before
    public void logIn() {
        CurrentUser user = CurrentUser.newInstance(RuntimeEnvironment.getApplication());
        user.setName("zhangsan");
        user.setUserId("1");
        user.setRealName("张三");
        user.setJobNumber("0001");
        user.setMemberCode("M001");
        user.setDeptCode("D01");
        user.setLogin(true);
    }

    /** Launches the code from a home screen as the menu does and starts the screen it opens. */
    static Activity open(int code) throws Exception {
        BaseVolleyActivity home = Robolectric.buildActivity(BaseVolleyActivity.class).setup().get();
        ConfigUtil.launch(home, code, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        return start(intent);
    }

    /** Starts the screen that the intent names and waits for the answers to what it asks at start. */
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = Robolectric.buildActivity(screen, intent).setup().get();
        waitForAnswers();
        return started;
    }

    /** The first fragment of the given type that the screen shows. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Every text that the view shows, the rows of its lists included, joined by "|". */
    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                collect(adapter.getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the view shows the text, and returns all that it shows. */
    static String waitShown(final View view, final String text) throws Exception {
        try {
            waitFor(() -> shown(view).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not in " + shown(view));
        }
        return shown(view);
    }

    static String waitShown(Activity screen, String text) throws Exception {
        return waitShown(screen.findViewById(android.R.id.content), text);
    }

    /** The parameters of the last request whose path ends so. */
    static Map<String, String> last(String pathEnd) throws Exception {
        waitFor(() -> !server.received(pathEnd).isEmpty());
        List<Map<String, String>> requests = server.received(pathEnd);
        return requests.get(requests.size() - 1);
    }

    /** Waits until the dialog that the screen shows offers the item, and picks it. */
    static void pick(Activity screen, final String item) throws Exception {
        final ListView[] items = new ListView[1];
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() instanceof android.app.AlertDialog) {
                    items[0] = ((android.app.AlertDialog) ((DialogFragment) f).getDialog()).getListView();
                }
            }
            return items[0] != null && shown(items[0]).contains(item);
        });
        Adapter adapter = items[0].getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, items[0]);
            if (shown(view).contains(item)) {
                items[0].performItemClick(view, i, i);
                return;
            }
        }
    }

    /** Picks a menu item of the fragment's options menu, through the item's own listener if it has one. */
    static void option(Fragment fragment, int id) {
        Menu menu = new PopupMenu(fragment.getActivity(), new View(fragment.getActivity())).getMenu();
        fragment.onCreateOptionsMenu(menu, new MenuInflater(fragment.getActivity()));
        if (!menu.performIdentifierAction(id, 0)) {
            fragment.onOptionsItemSelected(menu.findItem(id));
        }
    }

    /** Taps the row of the list that shows the text. */
    static void tap(BaseListFragment list, String text) {
        ListView view = list.getListView();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            if (shown(row).contains(text)) {
                view.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError(text + " not in " + shown(view));
    }

    /** The first request to the path after the given count of them, once it has come. */
    static Map<String, String> posted(String pathEnd, int before) throws Exception {
        waitFor(() -> server.received(pathEnd).size() > before);
        return server.received(pathEnd).get(before);
    }

    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
