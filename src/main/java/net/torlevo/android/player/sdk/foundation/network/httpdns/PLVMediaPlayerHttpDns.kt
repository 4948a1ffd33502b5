/*
 * OkHttp Dns singleton that resolves hostnames through an HTTPDNS service. It falls back to the
 * system resolver when it is disabled or when the service returns no address. The service is built
 * once, when the object is initialised. Its key comes from a persisted key-value entry or, if none
 * is saved, from a built-in encrypted default; either way the key is AES-decrypted and then
 * Base64-decoded. The key is read only at build time, so a key saved later through setHttpDnsKey
 * does not reach the service already created.
 */
package net.torlevo.android.player.sdk.foundation.network.httpdns

import com.pelrinex.httpdns.PLVHttpDnsServiceFactory
import net.torlevo.android.player.sdk.foundation.app.PLVApplicationContext
import net.torlevo.android.player.sdk.foundation.data.PLVAutoSaveKV
import net.torlevo.android.player.sdk.foundation.data.decodeFromBase64
import net.torlevo.android.player.sdk.foundation.data.decryptAES
import okhttp3.Dns
import java.net.InetAddress
import java.net.URL

/**
 * HttpDns
 */
object PLVMediaPlayerHttpDns : Dns {

    /**
     * Plain field with no synchronisation. When it is false, both lookup and getIp skip the
     * service entirely.
     */
    @JvmField
    var enable = true

    private var serverHttpDnsKey: String? by PLVAutoSaveKV(
        "plv_auto_save_kv",
        "plv_media_player_http_dns_key",
        String::class.java
    )

    /**
     * Hosts handed to the service through setPreResolveHosts during construction.
     */
    private val preResolveHosts: ArrayList<String> = arrayListOf(
        "api.vendor.example",
        "player.vendor.example",
        "hls.media.example",
        "ab-mts.media.example",
        "hw-mts.media.example"
    )

    private val httpDnsImpl = PLVHttpDnsServiceFactory.create(
        PLVApplicationContext.getApplicationContext(),
        "MTIzMDE4".decodeFromBase64(),
        getDecodeHttpDnsKey()
    ).apply {
        setPreResolveAfterNetworkChanged(true)
        setExpiredIPEnabled(true)
        setHTTPSRequestEnabled(true)
        setPreResolveHosts(preResolveHosts)
        isDnsOptimizeEnabled = true
    }

    fun setHttpDnsKey(key: String) {
        this.serverHttpDnsKey = key
    }

    /**
     * If decryption yields null, this returns null and the factory receives a null key.
     */
    private fun getDecodeHttpDnsKey(): String? {
        val macDnsKey = serverHttpDnsKey ?: "NDBjZjRmYWMyZjRkMTY3YThkOTU2OGZmZTFjYmVmOTBiMzBjYjVjZmE4YzE3N2ZmYzcwMzBmNjIyYTgzZjBiOWFiMDAyNTYwZWU2OTYzMGVlZWY4Y2E5MjMyMTUzNzdi".decodeFromBase64()
        return decryptAES(
            key = "cG9seXZsaXZlNzY1NDMyMQ==".decodeFromBase64(),
            iv = "MTExMTAwMDAxMTExMDAxMQ==".decodeFromBase64(),
            dataBase64 = macDnsKey
        )?.decodeFromBase64()?.toString(Charsets.UTF_8)
    }


    /**
     * A successful answer produces a single-element list. Exceptions from getByName or from the
     * system resolver propagate to the caller.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        if (!enable) {
            return Dns.SYSTEM.lookup(hostname)
        }
        val ip = getIp(hostname)
        if (ip == null) {
            return Dns.SYSTEM.lookup(hostname)
        }
        return listOf(InetAddress.getByName(ip))
    }


    fun getIp(hostname: String): String? {
        if (!enable) {
            return null
        }
        val host = if (hostname.startsWith("http")) {
            kotlin.runCatching { URL(hostname).host }.getOrDefault(hostname)
        } else {
            hostname
        }
        // A null result here makes lookup fall back to Dns.SYSTEM.
        return httpDnsImpl.getIpByHostAsync(host)
    }

    /**
     * Reads and writes pass straight through to the service flag, which starts as true at build
     * time.
     */
    @JvmStatic
    var dnsOptimize: Boolean
        get() {
            return httpDnsImpl.isDnsOptimizeEnabled
        }
        set(value) {
            httpDnsImpl.isDnsOptimizeEnabled = value
        }

}
