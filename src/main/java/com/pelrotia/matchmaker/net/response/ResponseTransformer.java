/*
 * Supplies two RxJava transformers that turn a stream of BaseResponse envelopes into a stream of
 * their payloads. Upstream errors are first replaced with the exception returned by
 * CustomException's handler. Each envelope is then checked: code 0 emits its data, and any other
 * code ends the stream with an ApiException carrying that code and message. handleResult also
 * toasts the server message for codes outside a small set, while handleNoToast uses
 * CustomException's no-toast handler and never toasts the server message itself.
 */
package com.pelrotia.matchmaker.net.response;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.Exception.CustomException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformer {

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        // onErrorResumeNext sits before flatMap, so it converts only errors from the upstream
        // request; an ApiException raised by the envelope check passes through unchanged.
        return observable -> observable.onErrorResumeNext(new ErrorResumeFunction<>())
                .flatMap(new ResponseFunction<>());
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleNoToast() {
        return observable -> observable.onErrorResumeNext(new ErrorNoToastResumeFunction<>())
                .flatMap(new ResponseNoToastFunction<>());
    }

    /**
     * 异常处理返回
     */
    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends BaseResponse<T>>> {

        @Override
        public ObservableSource<? extends BaseResponse<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    /**
     * 异常处理返回
     */
    private static class ErrorNoToastResumeFunction<T> implements Function<Throwable, ObservableSource<? extends BaseResponse<T>>> {

        @Override
        public ObservableSource<? extends BaseResponse<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(CustomException.handleNoToastException(throwable));
        }
    }

    /**
     * 服务器返回数据的解析
     */
    private static class ResponseFunction<T> implements Function<BaseResponse<T>, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(BaseResponse<T> baseResponse) throws Exception {
            int code = baseResponse.getCode();
            String msg = baseResponse.getMsg();
            if (code == 0) {
                // Observable.just rejects null, so a success reply with no data field ends the
                // stream with a NullPointerException instead of emitting.
                return Observable.just(baseResponse.getData());

            }else if(code == 400101){

            }else if(code == 400401){

            }else if(code == 400104){

            }
            else if(code == 400106){

            } else{
                // Codes 400101, 400401, 400104 and 400106 skip this toast but still fall through
                // to the ApiException below; for example, code 500 shows its message and then
                // errors.
                ToastUtil.show(baseResponse.getMsg());

            }
            try {
                return Observable.error(new ApiException(code, msg));
            } catch (Exception e) {
                return null;
            }
        }

    }

    /**
     * 服务器返回数据的解析
     */
    private static class ResponseNoToastFunction<T> implements Function<BaseResponse<T>, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(BaseResponse<T> baseResponse) throws Exception {
            int code = baseResponse.getCode();
            String msg = baseResponse.getMsg();
            if (code == 0) {
                return Observable.just(baseResponse.getData());
            }
            return Observable.error(new ApiException(code, msg));
        }

    }
}
