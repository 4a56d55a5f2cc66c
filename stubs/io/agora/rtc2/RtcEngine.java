// Stand-in for the Agora RTC engine (io.agora.rtc:full-sdk, ~105 MB of device libraries): the one type the app's push interface returns.
package io.agora.rtc2;

public abstract class RtcEngine {
}
