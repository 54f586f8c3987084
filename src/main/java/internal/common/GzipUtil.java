/*
 * Wraps the JDK gzip streams for whole byte arrays, turning any IOException into AppRTException so
 * callers handle no checked exception.
 */
package internal.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import steel.base.AppRTException;

public class GzipUtil {
	/**
	 * gzip压缩, 空数组原样返回
	 */
	public static byte[] gzip(byte[] data) {
		// A null array comes back as null, not as an empty result.
		if (data == null || data.length == 0) {
			return data;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gz = new GZIPOutputStream(out);
			gz.write(data);
			// Closing finishes the compressed stream and writes the gzip trailer; reading the
			// buffer before close would give truncated output.
			gz.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new AppRTException(e);
		}
	}

	/**
	 * gzip解压, 空数组原样返回
	 */
	public static byte[] unBGzip(byte[] data) {
		if (data == null || data.length == 0) {
			return data;
		}
		try {
			GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Corrupt or non-gzip input fails here or in the constructor with an IOException,
			// rethrown wrapped.
			while ((n = gz.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new AppRTException(e);
		}
	}
}
