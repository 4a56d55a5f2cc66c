/*
 * Routes interface calls to a remote executor: getProxyProvider builds a dynamic proxy whose
 * methods forward the module name, method name and arguments to the current executor.
 */
package com.pelrotia.matchmaker.widget.base.service

import com.pelrotia.matchmaker.widget.base.interfaces.IRemoteExecutor

import java.lang.reflect.Method
import java.lang.reflect.Proxy

abstract class BaseInvoker {

    private var mExecutor: IRemoteExecutor? = null

    open fun setExecutor(executor: IRemoteExecutor?) {
        mExecutor = executor
    }

    protected fun getProxyProvider(clazz: Class<*>?): Any? {
        return clazz?.let {
            Proxy.newProxyInstance(
                it.classLoader,
                arrayOf<Class<*>>(it)
            ) { proxy: Any?, method: Method, args: Array<Any?>? ->
                // without an executor the call yields 0
                var result: Any? = 0
                // simple interface name without its leading character
                val module =
                    it.name.substring(it.name.lastIndexOf(".") + 1).let {
                        // For an interface named a.b.IPlayer the text after the last dot is
                        // IPlayer, so the module is Player.
                        it.substring(1, it.length)
                    }
                // The executor is read on each call, so one set after the proxy is built still
                // applies.
                mExecutor?.let {
                    result = it.execute(module, method.name, args)
                }
                return@newProxyInstance result
            }
        }
    }
}
