/*
 * Launches and supervises the client's helper programs: a URL handler, a browser started from the
 * "ComPlace:" field, a voice chat program, the mimio program and a Java multi-chat program. Their
 * Process handles live in the shared IClient object, not in this class. Before the browser or
 * voice chat starts, the registry values they read are copied once into the reg_ fields and then
 * overwritten with the user's nickname and with window geometry from cfg fields. exitProgram stops
 * the running processes, writes the saved values back and ends the JVM. Option checks test whether
 * values exist under a machine-wide key, and all registry access goes through one static
 * RegistoryIO.
 */
package jp.co.mirira.sd.nri.client;

import unnamed.RegistoryIO;

/**
 * Names such as NORMAL, BROWSER_ERR, COMPLACE_ERR and CONT_REQUEST are used unqualified, so the
 * return codes come from IConfig.
 */
public class IProcExec implements IConfig
{
    /**
     * rundll32 with this handler argument passes the URL to the Windows shell, which opens it in
     * the program registered for its scheme.
     */
    private static final String WIN_PATH = "rundll32";
    private static final String WIN_FLAG = "url.dll,FileProtocolHandler";

    /**
     * Per-user key whose values the browser reads; execComPlace overwrites them and exitProgram
     * writes the saved copies back.
     */
    private static final String SUB_KEY = "Software\\Sony Corporation\\Community Place Browser\\Preference";
    /**
     * Machine-wide key: whether its values can be read decides the option checks, and it also
     * holds the multi-chat path, server and port.
     */
    private static final String OPTION_KEY = "SOFTWARE\\ＮＲＩネットワークコミュニケーションズ株式会社\\NCP\\OPTION";
    private static final String NICK_NAME        = "NickName";
    private static final String SAVE_WINDOW_POSITION = "SaveWindowPosition";
    private static final String MAIN_WINDOW_X          = "MainWindowX";
    private static final String MAIN_WINDOW_Y          = "MainWindowY";
    private static final String MAIN_WINDOW_WIDTH      = "MainWindowWidth";
    private static final String MAIN_WINDOW_HEIGHT     = "MainWindowHeight";
    private static final String MULTI_USER_WINDOW_X      = "MultiUserWindowX";
    private static final String MULTI_USER_WINDOW_Y      = "MultiUserWindowY";
    private static final String MULTI_USER_WINDOW_WIDTH  = "MultiUserWindowWidth";
    private static final String MULTI_USER_WINDOW_HEIGHT = "MultiUserWindowHeight";

    private static final String MIMIO_NAME = "mimio";

    private static final String MULTI_NAME = "Multilingual";
    private static final String MULTI_SERVER = "MultilingualServer";
    private static final String MULTI_PORT = "MultilingualPort";

    /**
     * Becomes true only after all ten browser values were read into the reg_ fields; exitProgram
     * restores them only in that case.
     */
    private boolean load_flag = false;
    private String reg_NickName;
    private String reg_SaveWindowPosition;
    private String reg_MainWindowX;
    private String reg_MainWindowY;
    private String reg_MainWindowWidth;
    private String reg_MainWindowHeight;
    private String reg_MultiUserWindowX;
    private String reg_MultiUserWindowY;
    private String reg_MultiUserWindowWidth;
    private String reg_MultiUserWindowHeight;

    /**
     * Plays the same role as load_flag, but for the single voice chat user name kept in
     * reg_VoiceName.
     */
    private boolean voice_flag = false;
    private static final String VOICE_KEY     = "SOFTWARE\\Laksmi-Do\\VoiceChat\\UserInfo";
    private static final String VOICE_NAME    = "UserName";
    private String reg_VoiceName;

    /**
     * Shared state object that holds the Process handles, the exec-place state and the
     * configuration fields, which are read with keys ending in a colon.
     */
    IClient cfg;

    /**
     * Static, so every instance uses the RegistoryIO created by the first constructor.
     */
    private static RegistoryIO reg = null;

/**
 * コンストラクタ
 */
public IProcExec(IClient cfg)
{
    this.cfg = cfg;
    // The field is static even though it is assigned through this, so later instances skip the
    // creation and reuse the first object.
    if(reg == null)
        this.reg = new RegistoryIO();
}

/**
 * ブラウザの起動
 * @param url String ブラウザで読み込む location または URL
 * @return int Returnコード
 */
public int execBrowser(String url) {
    // Starts the process and returns at once without waiting for it; any exception from exec
    // yields BROWSER_ERR, otherwise NORMAL.
    try
    {
        // In array form the URL is passed as one argument, so blanks inside it do not split it.
        String[] cmdarray = { WIN_PATH, WIN_FLAG, url };

        //Browserの起動
        Runtime.getRuntime().exec(cmdarray);
    }
    catch(Exception e)
    {
        return BROWSER_ERR;
    }

    return NORMAL;
}



/**
 * ComPlaceブラウザの起動
 * まずはレジストリを退避させる
 * つぎにレジストリにニックネームとウィンドウ位置を保存
 * 退避したレジストリは exitProgram で元に戻す
 *
 * @param nick_name String ニックネーム
 * @param grul String ブラウザに渡す引数
 * @return int Returnコード
 */
public int execComPlace(String nick_name, String grul)
{
    // A browser left from an earlier call is stopped first. exitValue throws
    // IllegalThreadStateException while the process still runs, and that triggers destroy; a
    // process that has already exited is left alone.
    Process ptop = cfg.getCPBProcess();
    if(ptop != null)
    {
        try
        {
            ptop.exitValue();
        }
        catch(IllegalThreadStateException it)
        {
            ptop.destroy();
        }
        catch(Exception ignore)
        {}
    }

    String cmdline = null;

    // Saved at the first start only: later starts would read back the values written below.
    if(this.load_flag == false)
    try
    {
        //レジストリを退避
        reg_NickName              = this.loadRegString("NickName");
        reg_SaveWindowPosition    = this.loadRegString("SaveWindowPosition");
        reg_MainWindowX           = this.loadRegBinary("MainWindowX");
        reg_MainWindowY           = this.loadRegBinary("MainWindowY");
        reg_MainWindowWidth       = this.loadRegBinary("MainWindowWidth");
        reg_MainWindowHeight      = this.loadRegBinary("MainWindowHeight");
        reg_MultiUserWindowX      = this.loadRegBinary("MultiUserWindowX");
        reg_MultiUserWindowY      = this.loadRegBinary("MultiUserWindowY");
        reg_MultiUserWindowWidth  = this.loadRegBinary("MultiUserWindowWidth");
        reg_MultiUserWindowHeight = this.loadRegBinary("MultiUserWindowHeight");

        // Set only after all ten reads succeed, so a read that fails partway leaves the flag false
        // and exitProgram will not write back a half-filled snapshot.
        load_flag = true;
    }
    catch(Exception e)
    {
        // A failed snapshot is only logged; the new values below are still written and the browser
        // still starts, and the next call tries the snapshot again.
        System.err.println("load reg error. " + e.toString());
        e.printStackTrace();
        load_flag = false;
    }


    try
    {
        // Writes the caller's nickname, turns window position saving on, and copies eight geometry
        // values from cfg fields named after the reg_ fields.
        this.saveRegString("NickName", nick_name);
        this.saveRegString("SaveWindowPosition", "yes");

        //GlopalのX
        this.saveRegBinary("MainWindowX", cfg.getField("reg_MainWindowX:"));
        //GlopalのY
        this.saveRegBinary("MainWindowY", cfg.getField("reg_MainWindowY:"));
        //GlopalのWIDTH
        this.saveRegBinary("MainWindowWidth", cfg.getField("reg_MainWindowWidth:"));
        //GlopalのHEIGHT
        this.saveRegBinary("MainWindowHeight", cfg.getField("reg_MainWindowHeight:"));

        //LocalのX
        this.saveRegBinary("MultiUserWindowX", cfg.getField("reg_MultiUserWindowX:"));
        //LocalのY
        this.saveRegBinary("MultiUserWindowY", cfg.getField("reg_MultiUserWindowY:"));
        //LocalのWIDTH
        this.saveRegBinary("MultiUserWindowWidth", cfg.getField("reg_MultiUserWindowWidth:"));
        //LocalのHEIGHT
        this.saveRegBinary("MultiUserWindowHeight", cfg.getField("reg_MultiUserWindowHeight:"));

    }
    catch(Exception e)
    {
        // Returns before launching. Values already written stay in the registry until exitProgram
        // restores the snapshot.
        System.err.println("save reg error. " + e.toString());
        e.printStackTrace();

        return COMPLACE_ERR;
    }

    //Browserの起動
    try
    {
        cmdline = cfg.getField("ComPlace:");
        // Runtime.exec(String) splits this whole line at whitespace, so a grul that contains
        // blanks reaches the browser as several arguments.
        cmdline = cmdline + " " + grul;
        Process process = Runtime.getRuntime().exec(cmdline);

        // The stored handle is what setComPlaceState, the next execComPlace and exitProgram test
        // or stop.
        cfg.setCPBProcess(process);

    }
    catch(Exception e)
    {
        System.err.println("Runtime.exec error. " + e.toString());
        e.printStackTrace();

        return COMPLACE_ERR;
    }


    return NORMAL;
}



//ComPlaceブラウザが終了していれば、保持しているプロセスと起動状態をクリアする
public void setComPlaceState()
{
    // Clears the handle and calls setExecPlace(0) only when exitValue succeeds, meaning the
    // process has ended; while it runs, the exception is swallowed and nothing changes.
    Process ptop = cfg.getCPBProcess();

    if(ptop != null)
    {
        try
        {
            ptop.exitValue();

            cfg.setCPBProcess(null);
            cfg.setExecPlace(0);
        }
        catch(IllegalThreadStateException ignore)
        {}
        catch(Exception ignore)
        {}
    }
}

/**
 * VOICE_CHATの起動
 * まずはレジストリを退避させる
 * つぎにレジストリにユーザ名を保存
 * 退避したレジストリは exitProgram で元に戻す
 */
public int execVoiceChat(String user_nick)
{
    // Stops a voice chat process still running from an earlier call, with the same exitValue and
    // destroy probe as above.
    Process ptop = cfg.getVoiceProcess();
    if(ptop != null)
    {
        try
        {
            ptop.exitValue();

            ptop = null;
        }
        catch(IllegalThreadStateException it)
        {
            ptop.destroy();
        }
        catch(Exception ignore)
        {}
    }


    //レジストリを退避
    if(cfg.getField("ReplaceUserName:") != null)
    {
        // The user name is swapped only when the ReplaceUserName: field exists. The old name is
        // read once, on the first call that reads it successfully.
        if(this.voice_flag == false)
        try
        {
            this.reg_VoiceName = this.loadRegStringVoice("UserName");
            this.voice_flag = true;
        }
        catch(Exception e)
        {
            // After a failed read the flag stays false, so exitProgram writes no name back and the
            // next call reads again.
            this.voice_flag = false;
        }

        //ユーザ名の登録
        try
        {
            this.saveRegStringVoice("UserName", user_nick);
        }
        catch(Exception e)
        {
            // If the new name cannot be written, 107 is returned and the program is not started.
            return 107;
        }
    }

    //Voice_Chatの起動
    try
    {
        // The VoiceChat: field is the whole command line and exec splits it at whitespace; the
        // handle is kept so exitProgram can stop the process.
        Process process = Runtime.getRuntime().exec(cfg.getField("VoiceChat:"));
        cfg.setVoiceProcess(process);
    }
    catch(Exception e)
    {
        return 107;
    }

    return NORMAL;
}


/**
 * ミミオの起動
 */
public int execMimio(String url)
{
    // Stops an earlier mimio process if it is still running.
    Process ptop = cfg.getMimioProcess();
    if(ptop != null)
    {
        try
        {
            ptop.exitValue();
            ptop = null;
        }
        catch(IllegalThreadStateException it)
        {
            ptop.destroy();
        }
        catch(Exception ignore)
        {}
    }


    // Without a mimioURL: field nothing starts and 1001 is returned, the same code as a failed
    // exec.
    if(cfg.getField("mimioURL:") == null)
        return 1001;

    //ミミオの起動
    try
    {
        // The command line is mimioPath: and mimioURL: joined by one blank, and exec splits it at
        // whitespace.
        Process process = Runtime.getRuntime().exec(cfg.getField("mimioPath:") + " " + cfg.getField("mimioURL:"));

        cfg.setMimioProcess(process);
    }
    catch(Exception e)
    {
        return 1001;
    }

    return NORMAL;
}

/**
 * Starts the multi-chat program from the Java2SE: command plus the given arguments, after stopping
 * a still-running earlier one. Returns NORMAL, or 1002 when the field is missing or exec fails.
 * args must not be null, because the log line and the array sizing both read it.
 */
public int execMultiChat(String[] args)
{
    System.out.println("execMultiChat" + java.util.Arrays.asList(args));
    Process ptop = cfg.getMultiProcess();
    if (ptop != null) {
        try {
            ptop.exitValue();
            ptop = null;
        } catch (IllegalThreadStateException it) {
            ptop.destroy();
        } catch (Exception ignore) {
        }
    }


    if (cfg.getField("Java2SE:") == null) {
        System.out.println("execMultiChat  1002");
        return 1002;
    }

    //MultiChatの起動
    try {
        // Java2SE: is split at blanks as before; each argument is passed as one element.
        java.util.StringTokenizer st = new java.util.StringTokenizer(cfg.getField("Java2SE:"));
        // The tokens of Java2SE: fill the front and args fill the tail. Example: "java -jar m.jar"
        // with args {"a b","c"} gives length 3+2=5, tokens in slots 0..2, and arraycopy puts args
        // at 5-2=3, giving {java, -jar, m.jar, "a b", c}.
        String[] cmdarray = new String[st.countTokens() + args.length];
        for (int i = 0; st.hasMoreTokens(); i++) cmdarray[i] = st.nextToken();
        System.arraycopy(args, 0, cmdarray, cmdarray.length - args.length, args.length);
        Process process = Runtime.getRuntime().exec(cmdarray);
        cfg.setMultiProcess(process);
    } catch (Exception e) {
        System.out.println("execMultiChat2  1002");
        return 1002;
    }

    return NORMAL;
}

/**
 * Returns true only while a multi-chat handle exists and its process has not exited; with no
 * handle, or after the process ends, it returns false.
 */
public boolean existsMulti()
{
    Process ptop = cfg.getMultiProcess();
    if (ptop != null) {
        try {
            ptop.exitValue();
            return false;
        } catch (IllegalThreadStateException it) {
            return true;
        } catch (Exception ignore) {
        }
    }
    return false;
}


/**
 * プログラムの終了
 * @param how 0より大きい場合はComPlaceブラウザ用のレジストリを復帰する
 */
public void exitProgram(int how)
{
    //CPBProcessが生きていれば終了
    Process ptop = cfg.getCPBProcess();
    // Stops the browser, voice chat and multi-chat processes if they still run, with the same
    // exitValue probe followed by destroy.
    if(ptop != null)
    {
        try
        {
            ptop.exitValue();
        }
        catch(IllegalThreadStateException it)
        {
            ptop.destroy();
        }
        catch(Exception ignore)
        {}
    }

    //Voice_ChatProcessが生きていれば終了
    Process ptop2 = cfg.getVoiceProcess();
    if(ptop2 != null)
    {
        try
        {
            ptop2.exitValue();
            ptop2 = null;
        }
        catch(IllegalThreadStateException it)
        {
            ptop2.destroy();
        }
        catch(Exception ignore)
        {}
    }

    //Multi_ChatProcessが生きていれば終了
    Process ptop3 = cfg.getMultiProcess();
    if(ptop3 != null)
    {
        try
        {
            ptop3.exitValue();
            ptop3 = null;
        }
        catch(IllegalThreadStateException it)
        {
            ptop3.destroy();
        }
        catch(Exception ignore)
        {}
    }



    //レジストリの復帰
    if(how > 0)
    {
        try
        {
            // The ten saved values are written back only when how > 0 and the snapshot succeeded;
            // otherwise the browser keeps the values execComPlace last wrote.
            if(this.load_flag == true)
            {
                this.saveRegString("NickName", this.reg_NickName);
                this.saveRegString("SaveWindowPosition", this.reg_SaveWindowPosition);
                this.saveRegBinary("MainWindowX", this.reg_MainWindowX);
                this.saveRegBinary("MainWindowY", this.reg_MainWindowY);
                this.saveRegBinary("MainWindowWidth", this.reg_MainWindowWidth);
                this.saveRegBinary("MainWindowHeight", this.reg_MainWindowHeight);
                this.saveRegBinary("MultiUserWindowX", this.reg_MultiUserWindowX);
                this.saveRegBinary("MultiUserWindowY", this.reg_MultiUserWindowY);
                this.saveRegBinary("MultiUserWindowWidth", this.reg_MultiUserWindowWidth);
                this.saveRegBinary("MultiUserWindowHeight", this.reg_MultiUserWindowHeight);
            }
        }
        catch(Exception e)
        {
            System.err.println("IProcExec :");
            e.printStackTrace();
        }
    }


    // The voice user name is restored whenever it was saved, whatever the value of how.
    if(this.voice_flag == true)
    {
        try
        {
            this.saveRegStringVoice("UserName", this.reg_VoiceName);
        }
        catch(Exception e)
        {
            System.err.println("IProcExec :");
            e.printStackTrace();
        }
    }

    // Ends the JVM with status 0, so this method never returns; restore failures above are only
    // printed and do not stop the exit.
    System.exit(0);

}




// ******************** ボイスチャット・ユーザ名オプション・確認用メソッド ********************

public boolean voiceOption()
{
    // Returns true when UserName can be read under the voice key and false on any read failure;
    // the value itself is discarded.
    boolean flag = true;
    try
    {
        this.loadRegStringVoice("UserName");
    }
    catch(Exception e)
    {
        flag = false;
    }

    return flag;
}


// ******************** ミミオオプション・確認用メソッド ********************

public boolean mimioOption()
{
    // Only whether reading MIMIO_NAME under OPTION_KEY throws decides the result.
    boolean flag = true;
    try
    {
        loadRegStringLocalMachine(OPTION_KEY, MIMIO_NAME);

    }
    catch(Exception e)
    {
        flag = false;
    }

    return flag;
}

// ******************** 多言語チャットオプション・確認用メソッド ********************

public boolean multilingualOption()
{
    // Same presence check for MULTI_NAME, except that a failure is also printed.
    boolean flag = true;
    try
    {
        loadRegStringLocalMachine(OPTION_KEY, MULTI_NAME);

    }
    catch(Exception e)
    {
        e.printStackTrace();
        flag = false;
    }

    return flag;
}


/**
 * Returns the MULTI_NAME value under OPTION_KEY, or an empty string when it cannot be read.
 */
public String getMultilingualPath()
{
    try
    {
        return loadRegStringLocalMachine(OPTION_KEY, MULTI_NAME);
    }
    catch(Exception e)
    {
        e.printStackTrace();
        return "";
    }
}



/**
 * Reads MULTI_SERVER under OPTION_KEY; any failure yields an empty string rather than null.
 */
public String getMChatServer() {

    String ret = null;

    try
    {
        ret = loadRegStringLocalMachine(OPTION_KEY, MULTI_SERVER);
    }
    catch(Exception e)
    {
        ret = "";
    }

    return ret;
}

/**
 * Returns the MULTI_PORT value as text without parsing it; an empty string on failure.
 */
public String getMChatPort() {

    String ret = null;

    try
    {
        ret = loadRegStringLocalMachine(OPTION_KEY, MULTI_PORT);
    }
    catch(Exception e)
    {
        ret = "";
    }

    return ret;

}


// ******************** レジストリ入出力メソッド ********************

    private String loadRegString(String name) throws Exception
    {
        //入力(String)
        return reg.load(RegistoryIO.HKEY_CURRENT_USER, SUB_KEY, name, RegistoryIO.REG_SZ);
    }


    /**
     * Writes a string value under SUB_KEY in HKEY_CURRENT_USER; failures propagate to the caller,
     * which decides the return code.
     */
    private void saveRegString(String name, String value) throws Exception
    {
        //出力(String)
        reg.save(RegistoryIO.HKEY_CURRENT_USER, SUB_KEY, name, RegistoryIO.REG_SZ, value);
    }


    /**
     * Binary values travel as Strings; exitProgram passes what this returned straight back to
     * saveRegBinary.
     */
    private String loadRegBinary(String name) throws Exception
    {
        //入力（バイナリ）
        return reg.load(RegistoryIO.HKEY_CURRENT_USER, SUB_KEY, name, RegistoryIO.REG_BINARY);
    }


    private void saveRegBinary(String name, String value) throws Exception
    {
        //出力（バイナリ）
        reg.save(RegistoryIO.HKEY_CURRENT_USER, SUB_KEY, name, RegistoryIO.REG_BINARY, value);
    }


    /**
     * The voice name lives under HKEY_LOCAL_MACHINE, not under the per-user key that holds the
     * browser values.
     */
    private String loadRegStringVoice(String name) throws Exception
    {
        //入力（ボイス用）
        return reg.load(RegistoryIO.HKEY_LOCAL_MACHINE, VOICE_KEY, name, RegistoryIO.REG_SZ);
    }


    private void saveRegStringVoice(String name, String value) throws Exception
    {
        //出力（ボイス用）
        reg.save(RegistoryIO.HKEY_LOCAL_MACHINE, VOICE_KEY, name, RegistoryIO.REG_SZ, value);
    }

    /**
     * Takes the sub key as a parameter; every caller passes OPTION_KEY.
     */
    private String loadRegStringLocalMachine(String key, String name) throws Exception
    {
        //入力（オプションの有無）
        return reg.load(RegistoryIO.HKEY_LOCAL_MACHINE, key, name, RegistoryIO.REG_SZ);
    }

}
