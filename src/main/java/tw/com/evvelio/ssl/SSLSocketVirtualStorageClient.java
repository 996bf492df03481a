/*
 * Provides a TLS socket for native virtual storage code, reached through the static m_socket.
 * createSocket builds an instance, stores it, and reports failures as negative codes. The
 * constructor connects, fixes one cipher suite, and hands two direct buffers to native code.
 * connect then performs the handshake and opens the streams. After that, sslWrite sends bytes
 * staged in the write buffer and sslRead copies received bytes into the read buffer, each trying
 * up to three times, and disconnect closes everything.
 */
package tw.com.evvelio.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SSLSocketVirtualStorageClient {
	private SSLContext sslContext;
	private SSLSocketFactory sslFactory;
	private SSLSocket sslSocket = null;
	private OutputStream outStream = null;
	private InputStream inStream = null;
	private ByteBuffer readByteBuffer;
	private ByteBuffer writeByteBuffer;
	private byte[] readBufferArray;
	private byte[] writeBufferArray;
	/**
	 * Socket receive buffer size; it sizes both read buffers and caps each read.
	 */
	private int maxRecvBufferLen;
	/**
	 * Shared instance; it is replaced only when createSocket's constructor call returns normally.
	 */
	public static SSLSocketVirtualStorageClient m_socket = null;
	private String mIP;
	private int mPort;

	public static native void initForNativeCode();
	private native void registerFunctionForNativeCode(Class cl, ByteBuffer readByteBuffer, ByteBuffer writeByteBuffer, int secType);

	/**
	 * True when the socket's enabled suites include the AES-256 CBC suite, which setSecType then
	 * picks.
	 */
	static boolean detectAES256(SSLSocket socket)
	{
		String[] cipherSuites = socket.getEnabledCipherSuites();
		for(int i=0; i<cipherSuites.length; i++)
		{
		    if(cipherSuites[i].equals("TLS_RSA_WITH_AES_256_CBC_SHA"))
		    	return true;

		}
		return false;
	}
	/**
	 * Restricts the socket to one suite: type 1 gives AES-128, and any other type gives AES-256
	 * when detectAES256 finds it enabled, else AES-128. If setting the suite fails, the socket is
	 * closed and the error is rethrown as SSLException.
	 */
	static void setSecType(SSLSocket socket, int secType) throws IOException
    {
		String [] cipherSuites;
		cipherSuites = new String[1];

		if(secType == 1)//TLS_AES_128 encryption
			cipherSuites[0] = "TLS_RSA_WITH_AES_128_CBC_SHA";
		else{
			if(detectAES256(socket))
				cipherSuites[0] = "TLS_RSA_WITH_AES_256_CBC_SHA";
			else
				cipherSuites[0] = "TLS_RSA_WITH_AES_128_CBC_SHA";
		}

		try {
			socket.setEnabledCipherSuites(cipherSuites);
		}
		catch(Exception e) {
			socket.close();
			throw new SSLException(e);
		}
    }

	// The BMC's certificate must name the address the socket connects to
	static void identifyEndpoint(SSLSocket socket)
	{
		SSLParameters sslParameters = socket.getSSLParameters();
		sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
		socket.setSSLParameters(sslParameters);
	}

	public static SSLSocketVirtualStorageClient getSSLSocketVirtualStorageClient()
	{
		return m_socket;
	}

	/**
	 * Returns 0 on success, -1 on KeyManagementException, -2 on NoSuchAlgorithmException, -3 on
	 * UnknownHostException and -4 on any other IOException, including SSLException from
	 * setSecType. UnknownHostException must be caught before IOException, its superclass.
	 */
	public static int createSocket(int secType, String IP, int port, int secType2)
	{
		int result = -1;

		try
		{
			m_socket = new SSLSocketVirtualStorageClient(secType, IP, port, secType2);
			result = 0;
			return result;
		}
		catch (KeyManagementException e) {
			result = -1;
		}
		catch (NoSuchAlgorithmException e) {
			result = -2;
		}
		catch (UnknownHostException e){
			result = -3;
		}
		catch (IOException e){
			result = -4;
		}
		return result;
	}

    /**
     * secType2 picks the cipher suite while secType goes to native code. The socket connects here,
     * but the handshake waits for connect.
     */
    public SSLSocketVirtualStorageClient(int secType, String ip, int port, int secType2) throws NoSuchAlgorithmException, KeyManagementException, UnknownHostException, IOException
    {
    	this.mIP = ip;
    	this.mPort = port;

		sslContext = SSLContext.getInstance("TLS");

		// Null managers select the platform default key and trust managers.
		sslContext.init(null, null, new SecureRandom());

        sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(mIP, mPort);

    	sslSocket.setUseClientMode(true);
    	identifyEndpoint(sslSocket);

        // The read buffer and array match this size, so sslRead's copy of the whole array always
        // fits; writes are capped at 1048576 bytes.
        maxRecvBufferLen = sslSocket.getReceiveBufferSize();

        readByteBuffer = ByteBuffer.allocateDirect(maxRecvBufferLen);
        readBufferArray = new byte[maxRecvBufferLen];
        writeByteBuffer = ByteBuffer.allocateDirect(1048576);
        writeBufferArray = new byte[1048576];

        setSecType(sslSocket,secType2);
        // Registration comes last, so a setSecType failure throws before native code learns of
        // this instance.
        registerFunctionForNativeCode(SSLSocketVirtualStorageClient.class, readByteBuffer, writeByteBuffer, secType);
    }

    /**
     * Must succeed before sslRead or sslWrite, which use the streams set here; any failure prints
     * the trace and returns false.
     */
    public boolean connect()
    {
    	try{
            sslSocket.startHandshake();
            outStream =  sslSocket.getOutputStream();
            inStream =   sslSocket.getInputStream();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	return false;
        }

        return true;
    }

	/**
	 * Copies writeBufLen bytes from the direct write buffer, expected at position 0, into the
	 * array and sends them, trying up to three times; it returns writeBufLen, or -1 if every try
	 * fails. A writeBufLen above 1048576 makes limit throw IllegalArgumentException.
	 */
	public int sslWrite(int writeBufLen)
	{
		int sendLen = -1;
		int retryCount = 3;
		int i;

		writeByteBuffer.limit(writeBufLen);
		writeByteBuffer.get(writeBufferArray, 0, writeBufLen);
		for(i = 0; i < retryCount; i++)
		{
			try
			{
				outStream.write(writeBufferArray, 0, writeBufLen);
				outStream.flush();
				sendLen = writeBufLen;
			}
			catch (IOException e)
			{
				System.err.println("sslVSWrite Exception: ".concat(e.toString()));
				sendLen = -1;
			}
			if(sendLen > 0)
				break;
		}

		// Resets position to 0 and limit to capacity so the next call reads from the buffer's
		// start.
		writeByteBuffer.clear();

		return sendLen;
	}

	/**
	 * Reads at most maxRecvBufferLen bytes, retrying up to three times while the result is 0 or
	 * less (including -1 at end of stream), and returns the last count. Before connect the stream
	 * is null, so the exception is caught and -1 returned.
	 */
	public int sslRead(int readBufLen)
	{
		int readLen = -1;
		int retryCount = 3;
		int i;

		if(sslSocket == null)
			return readLen;

		for(i = 0; i < retryCount; i++)
		{
			try
			{
				if (readBufLen > maxRecvBufferLen) readBufLen = maxRecvBufferLen;
				readLen = inStream.read(readBufferArray, 0, readBufLen);
			}
			catch (Exception e)
			{
				System.err.println("sslVSRead Exception: ".concat(e.toString()));
				readLen = -1;
			}

			if(readLen > 0)
				break;
		}
		readByteBuffer.clear();
		// The whole array is copied whatever was read, so only the first readLen bytes of the
		// direct buffer are fresh; array and buffer share one size, so the put never overflows.
		readByteBuffer.put(readBufferArray);
		return readLen;
	}

	/**
	 * Closes output, input and socket in that order; an exception stops the remaining closes and
	 * returns false.
	 */
	public boolean disconnect()
	{
		try
		{
			if(outStream != null)
				outStream.close();
			if(inStream != null)
				inStream.close();
			if(sslSocket != null)
				sslSocket.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
