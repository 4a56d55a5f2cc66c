// Stand-in for the Alipay face verification SDK (not served): receives the outcome of a face check.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
