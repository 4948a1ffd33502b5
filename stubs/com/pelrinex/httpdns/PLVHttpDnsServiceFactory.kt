// Stand-in for the maker's client of a cloud HttpDns service, which can't be had here. It keeps the
// settings as set and resolves hosts through this machine's own resolver.
package com.pelrinex.httpdns

import android.content.Context
import java.net.InetAddress

object PLVHttpDnsServiceFactory {

    @JvmStatic
    fun create(context: Context, accountId: String, secretKey: String?) = PLVHttpDnsService()
}

class PLVHttpDnsService {

    private var preResolveAfterNetworkChanged = false
    private var expiredIPEnabled = false
    private var httpsRequestEnabled = false
    private var preResolveHosts: List<String> = emptyList()
    var isDnsOptimizeEnabled = false

    fun setPreResolveAfterNetworkChanged(enable: Boolean) { preResolveAfterNetworkChanged = enable }

    fun setExpiredIPEnabled(enable: Boolean) { expiredIPEnabled = enable }

    fun setHTTPSRequestEnabled(enable: Boolean) { httpsRequestEnabled = enable }

    fun setPreResolveHosts(hosts: List<String>) { preResolveHosts = hosts.toList() }

    /**
     * The host's address, or null when it can't be resolved.
     */
    fun getIpByHostAsync(host: String): String? = runCatching { InetAddress.getByName(host).hostAddress }.getOrNull()
}
