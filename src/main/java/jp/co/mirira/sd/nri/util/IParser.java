/*
 * Splits a message read from an IReadInterface into header fields and a body, then copies the body
 * to an IWriteInterface. doParse must run first: it consumes lines up to the first empty line into
 * root and records each key's first-seen order in idxTable. writeMessage then reads on from the
 * same reader, copying lines or a length-checked byte stream depending on Content-Type. close
 * shuts both the reader and the writer last passed to writeMessage.
 */
package jp.co.mirira.sd.nri.util;

public class IParser {

	private IReadInterface pif;
	private IWriteInterface wf;
	private java.util.Hashtable root;
	private java.util.Vector<String> idxTable;


	//コンストラクタ
	public IParser(IReadInterface rif) {

		pif = rif;
		root = new java.util.Hashtable<String,String>();
		idxTable = new java.util.Vector<String>();
	}

	//パース作業
	public void doParse() {

		//探索用 
		int i = -1;
		String key = null,val=null;
		try {
			while(true) {
				String field = pif.readLine();
				if((field == null) || (field.length() == 0)) break;

				//値だけのものORキーだけのもの対応
				if( (i = field.indexOf(':')) > 0 ) {
					key = field.substring(0,i+1);
					val = (field.length() > i+2) ? field.substring(i+2) : "";
				}else{
					key= field;
					val = field;
				}

				root.put(key,val);
				// A repeated key keeps its latest value but stays at its first position in
				// idxTable.
				if(!idxTable.contains(key)) idxTable.addElement(key);
			}
		}catch(java.io.EOFException e) {}
	}

	//値の取り出し
	public String getField(String fldname) {

		// Returns null both when nothing was parsed and when the field is absent.
		if(root.isEmpty()) {
			return(null);
		}else{
			return((String)root.get(fldname));
		}
	}

	public String[] getFieldList() {
		String[] resultString = new String[root.size()];

		for(int i=0;i<root.size();i++) {
				resultString[i] = idxTable.elementAt(i);
		}
		return(resultString);
	}

	//値を付け加え
	public void setField(String key,String value) {

		root.remove(key);
		root.put(key, value);
		if(!idxTable.contains(key)) idxTable.addElement(key);
	}

	//テキスト書き出し。バイナリ・テキスト処理対応タイプ
	public void writeMessage(IWriteInterface wof)
		throws java.io.IOException {

		wf = wof;

		try {
			// Only the exact value text/plain, or a missing Content-Type (compareTo on null throws
			// NullPointerException), selects line copying. Any other value, "text/plain;
			// charset=..." included, is copied as bytes.
			String wbuff = getField("Content-Type:");
			if(wbuff.compareTo("text/plain") == 0) {
				writeMessageText(wof);
			}else{
				writeMessageByte(wof);
			}
		}catch(NullPointerException e) {
			writeMessageText(wof);
		}
	}

	////テキスト書き出し
	private void writeMessageText(IWriteInterface wof)
		throws java.io.IOException {

		// Copies lines until the reader signals EOFException; with a null writer the body is only
		// consumed.
		while(true) {
			try {
				String field = pif.readLine();
				if(wof != null) wof.writeLine(field);
			}catch(java.io.EOFException e) {
				break;
			}
		}
	}

	//バイナリ書き出し
	private void writeMessageByte(IWriteInterface wof)
		throws java.io.IOException {

		int wLen=0;
		byte[] rBuff = new byte[1024];
		long dataSize,totalLen=0;

		try{
			// A missing or non-numeric Content-Length makes parseLong throw NumberFormatException,
			// which is reported as IOException.
			dataSize = Long.parseLong(getField("Content-Length:"));
		}catch(NumberFormatException nfe){
			throw new java.io.IOException();
		}

		if(dataSize <= 0) throw new java.io.IOException();

		try{
			while (totalLen < dataSize){
				wLen = pif.read(rBuff);
				if(wLen < 0) break;
				if(wof != null) wof.write(rBuff,wLen);
				totalLen += wLen;
			}
		}catch(java.io.EOFException e){}

		// The total must match Content-Length exactly. For example, 2500 expects chunks of 1024,
		// 1024 and 452; a short body or a larger final chunk fails.
		if(totalLen != dataSize) 
			throw new java.io.IOException();
	}

	public void close() {
		try {
			pif.close();
			wf.close();
		}catch(Exception e){}
	}
}
