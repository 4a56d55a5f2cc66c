package com.obvavio.device;

import java.util.Map;

public interface ConfigSource {
     Map<String, Object> fetch(int flag);
}
