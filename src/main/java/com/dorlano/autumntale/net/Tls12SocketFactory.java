package com.dorlano.autumntale.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps another SSLSocketFactory and narrows the enabled protocols on every SSLSocket it creates.
 * Cipher suites and socket creation are delegated unchanged.
 */
public class Tls12SocketFactory extends SSLSocketFactory {
    
    private static final String[] TLS_V11_V12 = {"TLSv1.1", "TLSv1.2"};
    private static final String[] TLS_V11_TO_V13 = {"TLSv1.1", "TLSv1.2", "TLSv1.3"};
    
    private final SSLSocketFactory delegate;
    
    /**
     * 初始化TLS 1.2 Socket Factory。
     *
     * @param base 要包装的基本SSL Socket Factory。
     */
    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }
    
    /**
     * 获取默认的密码套件数组。
     *
     * @return 字符串数组，包含可用的密码套件。
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }
    
    /**
     * 获取支持的密码套件数组。
     *
     * @return 字符串数组，包含支持的密码套件。
     */
    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
    
    /**
     * 创建一个Socket，并尝试升级为TLS 1.2。
     *
     * @param s         Socket实例。
     * @param host      主机名。
     * @param port      端口号。
     * @param autoClose 是否自动关闭Socket。
     * @return 升级后的Socket。
     * @throws IOException 如果发生I/O错误。
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; the result is patched like the others.
        return patch(delegate.createSocket(s, host, port, autoClose));
    }
    
    /**
     * 创建一个Socket，并尝试升级为TLS 1.2。
     *
     * @param host 主机名。
     * @param port 端口号。
     * @return 升级后的Socket。
     * @throws IOException 如果发生I/O错误。
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }
    
    /**
     * 创建一个Socket，并尝试升级为TLS 1.2。
     *
     * @param host           主机名。
     * @param port           端口号。
     * @param localAddress   本地地址。
     * @param localPort      本地端口号。
     * @return 升级后的Socket。
     * @throws IOException 如果发生I/O错误。
     */
    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return patch(delegate.createSocket(host, port, localAddress, localPort));
    }
    
    /**
     * 创建一个Socket，并尝试升级为TLS 1.2。
     *
     * @param host 主机地址。
     * @param port 端口号。
     * @return 升级后的Socket。
     * @throws IOException 如果发生I/O错误。
     */
    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }
    
    /**
     * 创建一个Socket，并尝试升级为TLS 1.2。
     *
     * @param address        远程地址。
     * @param port           远程端口号。
     * @param localAddress   本地地址。
     * @param localPort      本地端口号。
     * @return 升级后的Socket。
     * @throws IOException 如果发生I/O错误。
     */
    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return patch(delegate.createSocket(address, port, localAddress, localPort));
    }
    
    /**
     * 如果Socket支持TLS 1.2或TLS 1.3，则只启用这些协议。
     *
     * @param s 原始Socket。
     * @return 升级后的Socket（如果适用）。
     */
    private Socket patch(Socket s) {
        // Non-SSL sockets are returned untouched. Matching uses contains, so any supported name
        // containing "TLSv1.2" or "TLSv1.3" qualifies. For example, supported {TLSv1, TLSv1.1,
        // TLSv1.2} leaves only TLSv1.2 enabled. If nothing qualifies, the protocols the delegate
        // enabled by default stay enabled.
        if (s instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) s;
            // 获取SSLSocket支持的协议版本
            String[] supportedProtocols = sslSocket.getSupportedProtocols();
            List<String> validProtocols = new ArrayList<>();
            for (String protocol : supportedProtocols) {
                if (protocol.contains("TLSv1.2") || protocol.contains("TLSv1.3")) {
                    validProtocols.add(protocol);
                }
            }
            if (validProtocols.isEmpty()) {
                // SSLSocket不支持TLS 1.2及以上的协议版本，保留默认启用的协议
                sslSocket.setEnabledProtocols(sslSocket.getEnabledProtocols());
            } else {
                // SSLSocket支持TLS 1.2或更高的协议版本，只启用这些协议
                sslSocket.setEnabledProtocols(validProtocols.toArray(new String[0]));
            }
        }
        return s;
    }
    
}
