// Stands in for JPush's api.TagAliasCallback (cn.jiguang.sdk:jpush, not served).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** code 0: set; 6002: the push service could not be reached. */
    void gotResult(int code, String alias, Set<String> tags);
}
