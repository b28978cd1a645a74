// Stand-in for JPush: hears the result of setting the push alias and tags (code 0 on success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
