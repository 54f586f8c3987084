/*
 * Persists one forwarded gateway transaction to t_gateway_forward_list, with ids from the
 * id_gt_fwd_list sequence and getter-level mappings, so Hibernate reads and writes through the
 * accessors. Two values have a live and a stored form: txnData is an object that getTxnDatas
 * serializes into txnDatas bytes through XStream, and tunnelData is a string that a lazily built
 * TunnelData mirror edits tag by tag. The getters for the stored columns refresh them from the
 * live forms whenever those exist, so Hibernate saves the current state of both. The other columns
 * hold plain status, timing and response fields.
 */
package internal.payment;

import com.thoughtworks.xstream.XStream;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import mas.transaction.TxnCtrl;

import org.hibernate.annotations.Proxy;

import steel.util.JsonTunnelDataImpl;
import steel.util.TunnelData;
import steel.util.XStreamUtil;

@Entity
@Proxy(lazy=false)
@Table(name="t_gateway_forward_list")
@SequenceGenerator(name="id_gt_fwd_list", sequenceName="id_gt_fwd_list")
public class GatewayForwardList implements Serializable {

	private static final long serialVersionUID = -808298167111115252L;

	/**
	 * Flag values named for dealing, success and failure; nothing in this class checks txnFlag
	 * against them.
	 */
	public static final String FLAG_DEALING = "D";
	public static final String FLAG_SUCCESS = "S";
	public static final String FLAG_FAILED = "F";
	
	private Long idGatewayForwardList;	
	private String referenceId;							// 第三方参考号
	private Date registerTime;							// 登记时间
	private Date closeTime;								// 结束时间
	private String txnFlag;								// 状态
	private String sourceSystemId;						// 请求来源系统
	private String processId;							// 流程定义Id
	private String responseCode;						// 返回码
	private String responseMessage;						// 返回信息
	private String errorCode;							// 错误码
	
	/**
	 * The live object behind txnDatas; its getter is marked Transient, so it reaches the database
	 * only through getTxnDatas.
	 */
	private Object txnData;
	private byte[] txnDatas;							// 原始交易请求数据 *
	private String tunnelData;							// 传递数据		   *
	
	private String memo;								// 备注	
	
	@Id
	@Column(name="id_gt_fwd_list")
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="id_gt_fwd_list")
	public Long getIdGatewayForwardList() {
		return idGatewayForwardList;
	}
	public void setIdGatewayForwardList(Long idGatewayForwardList) {
		this.idGatewayForwardList = idGatewayForwardList;
	}
	
	@Column(name="txn_data", length=4000)
	public byte[] getTxnDatas() {
		// A non-null txnData is marshalled again on every call, so bytes passed to setTxnDatas are
		// overwritten whenever a live object is present.
		if(txnData != null) {
			XStream xstream = XStreamUtil.newXStream();
			byte[] datas = XStreamUtil.marshal(xstream,txnData);
			setTxnDatas(datas);
		}
		
		return txnDatas;
	}
	public void setTxnDatas(byte[] txnDatas) {
		this.txnDatas = txnDatas;
	}
	
	@Transient
	public Object getTxnData() {
		// Decodes only when there are bytes and no live object yet, so each instance decodes at
		// most once; bytes set later are not decoded again while txnData is non-null.
		if(txnDatas != null && txnDatas.length > 0 && txnData == null) {
			XStream xstream = XStreamUtil.newXStream();
			txnData = XStreamUtil.unmarshal(xstream,txnDatas);
		}
		return txnData;
	}
	public void setTxnData(Object txnData) {
		this.txnData = txnData;
	}
	
	@Column(name="tunnel_data")
	public String getTunnelData() {
		// When tag edits have built a mirror, its JSON replaces the stored string, so the column
		// receives those edits.
		if(tunnelDataMirror != null) {
			tunnelData = tunnelDataMirror.getTunnelData();
		}
		return tunnelData;
	}
	public void mergeTunnelData(TxnCtrl txnCtrl) {
		Map<String, Object> m = txnCtrl.getTunnelDataMap();
		// A null tunnel map from the TxnCtrl adds nothing; otherwise each entry goes through
		// setTunnelData(tag, value) in the map's iteration order.
		if(m==null) return ; 
		for(Map.Entry<String, Object> entry: m.entrySet()) {
			this.setTunnelData(entry.getKey(), entry.getValue());
		}
	}
	/**
	 * Replaces the raw string only; if a mirror already exists, the next getTunnelData call
	 * overwrites this value with the mirror's JSON.
	 */
	public void setTunnelData(String tunnelData) {
		this.tunnelData = tunnelData;
	}
	public void setTunnelData(String tagName,Object value) {
		// The mirror is built from the current string on first use, and the string is refreshed
		// right after each tag write so both forms agree.
		if(tunnelDataMirror == null) tunnelDataMirror = new JsonTunnelDataImpl(tunnelData);
		tunnelDataMirror.setData(tagName, value);
		tunnelData = tunnelDataMirror.getTunnelData();
	}
	/**
	 * Marked transient and created only on demand, so a deserialized or freshly loaded instance
	 * rebuilds it from tunnelData the first time a tag is read or written.
	 */
	private transient TunnelData tunnelDataMirror = null;
	public Object getTunnelData(String tagName) {		
		// Null when neither form holds anything; otherwise the lookup goes through the mirror,
		// building it if needed.
		if(tunnelData == null && tunnelDataMirror == null) return null;
		if(tunnelDataMirror == null) tunnelDataMirror = new JsonTunnelDataImpl(tunnelData);
		return tunnelDataMirror.getData(tagName);
	}
	public Object getTunnelData(String tagName, Class<?> beanClass) {
		if(tunnelData == null && tunnelDataMirror == null) return null;
		if(tunnelDataMirror == null) tunnelDataMirror = new JsonTunnelDataImpl(tunnelData);
		return tunnelDataMirror.getData(tagName, beanClass);
	}
	@Transient
	public Map<String, Object> getTunnelDataMap() {
		// Returns null when no string is stored, otherwise the mirror's full tag map.
		if(tunnelData == null) return null;
		if(tunnelDataMirror == null) tunnelDataMirror = new JsonTunnelDataImpl(tunnelData);
		return tunnelDataMirror.getDatas();
	}
	
	@Column(name="reference_id")
	public String getReferenceId() {
		return referenceId;
	}
	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}
	
	@Column(name="reg_time")
	public Date getRegisterTime() {
		return registerTime;
	}
	public void setRegisterTime(Date registerTime) {
		this.registerTime = registerTime;
	}
	
	@Column(name="close_time")
	public Date getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(Date closeTime) {
		this.closeTime = closeTime;
	}
	
	@Column(name="txn_flag")
	public String getTxnFlag() {
		return txnFlag;
	}
	public void setTxnFlag(String txnFlag) {
		this.txnFlag = txnFlag;
	}
	
	@Column(name="src_sys_id")
	public String getSourceSystemId() {
		return sourceSystemId;
	}
	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}
	
	@Column(name="process_id")
	public String getProcessId() {
		return processId;
	}
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	
	@Column(name="resp_code")
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	
	@Column(name="resp_message")
	public String getResponseMessage() {
		return responseMessage;
	}
	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
	
	@Column(name="error_code")
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	@Column(name="memo")
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

}
