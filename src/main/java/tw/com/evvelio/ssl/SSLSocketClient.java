package tw.com.evvelio.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The TLS link to the KVM port. The native KVM code sends and receives every byte of the link
 * through sslWrite and sslRead on the direct buffers it is handed at registration.
 */
public class SSLSocketClient {
	private SSLSocket sslSocket;
	private OutputStream outStream;
	private InputStream inStream;
	private ByteBuffer readByteBuffer;
	private ByteBuffer writeByteBuffer;
	private byte[] readBufferArray;
	private byte[] writeBufferArray;

	private native void registerFunctionForNativeCode(ByteBuffer readByteBuffer, ByteBuffer writeByteBuffer);

	/**
	 * @param secType 1: AES-128; 2: AES-256 where the JRE has it, else AES-128
	 */
	public SSLSocketClient(String ip, int port, int secType) throws NoSuchAlgorithmException, KeyManagementException, IOException {
		SSLContext sslContext = SSLContext.getInstance("TLS");

		// Null key and trust managers take the JSSE defaults. The server certificate is then
		// checked against the javax.net.ssl.trustStore property or, without it, the JRE's own
		// authorities.
		sslContext.init(null, null, new SecureRandom());
		sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(ip, port);
		sslSocket.setUseClientMode(true);
		SSLSocketVirtualStorageClient.identifyEndpoint(sslSocket);
		SSLSocketVirtualStorageClient.setSecType(sslSocket, secType);
		// Started here so that a refused handshake throws SSLHandshakeException from the
		// constructor, not on the native side's first read or write.
		sslSocket.startHandshake();
		outStream = sslSocket.getOutputStream();
		inStream = sslSocket.getInputStream();

		// The read buffer is as large as the socket's receive buffer. sslRead never asks for more
		// than that, so its put cannot overflow.
		readBufferArray = new byte[sslSocket.getReceiveBufferSize()];
		readByteBuffer = ByteBuffer.allocateDirect(readBufferArray.length);
		writeBufferArray = new byte[65536];
		writeByteBuffer = ByteBuffer.allocateDirect(writeBufferArray.length);
		registerFunctionForNativeCode(readByteBuffer, writeByteBuffer);
	}

	/**
	 * @return the cipher suite of the link
	 */
	public String getSecName() {
		return sslSocket.getSession().getCipherSuite();
	}

	/**
	 * @return the strength the link has: 2 for AES-256, 1 for AES-128
	 */
	public int getSecType() {
		// Any suite without AES_256 counts as 1. For example, TLS_RSA_WITH_AES_256_CBC_SHA gives
		// 2.
		return getSecName().contains("AES_256")? 2 : 1;
	}

	public int sslWrite(int writeBufLen) {
		writeByteBuffer.clear();
		// The native side has written writeBufLen bytes from position 0, and the count must not
		// exceed 65536. Returns writeBufLen, or -1 if the write fails.
		writeByteBuffer.get(writeBufferArray, 0, writeBufLen);
		try {
			outStream.write(writeBufferArray, 0, writeBufLen);
			outStream.flush();
			return writeBufLen;
		}
		catch (IOException e) {
			System.err.println("SSLSocketClient.sslWrite(): " + e.toString());
			return -1;
		}
	}

	public int sslRead(int readBufLen) {
		try {
			// Returns the byte count, 0 for a request of 0, or -1 at end of stream or on an error.
			// Bytes land at position 0 of readByteBuffer only when some were read.
			int readLen = inStream.read(readBufferArray, 0, Math.min(readBufLen, readBufferArray.length));

			if(readLen > 0) {
				readByteBuffer.clear();
				readByteBuffer.put(readBufferArray, 0, readLen);
			}
			return readLen;
		}
		catch (IOException e) {
			System.err.println("SSLSocketClient.sslRead(): " + e.toString());
			return -1;
		}
	}

	public boolean disconnect() {
		try {
			sslSocket.close();
			return true;
		}
		catch (IOException e) {
			return false;
		}
	}
}
