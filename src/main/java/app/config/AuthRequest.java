package app.config;

import java.util.HashMap;
import java.util.Map;

public class AuthRequest extends w2.j_2 {
    public AuthRequest(int method, String url, v2.p_2.b_2 listener, v2.p_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public String h() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public Map<String, String> j() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("auth", "????");
        return hashMap;
    }
}
