package internal.util.file;

import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = "internal.mdp.RequestQueue")
public interface FileService {
	/**
	 * 接收文件数据并保存到指定路径
	 * @param fileData 文件数据
	 * @param fileName 文件名(含路径)
	 * @return 成功返回空串, 失败返回错误信息
	 */
	String receiveFile(byte[] fileData, String fileName);
	
	/**
	 * 读取指定文件
	 * @param filePath 文件路径
	 * @return 文件数据, 文件不存在或读取失败时返回null
	 */
	byte[] fetchFile(String filePath);
}
