/*
 * Stand-in for the DAP SCADA server (a server that commands other machines: RTUs and protection
 * devices; no registry serves it). A plain program that lets PowerView run its jobs on this machine.
 * It accepts the client on TCP port 2812 (and 2813) and speaks velsalio's IEC-104-shaped protocol:
 * answers STARTDT and TESTFR, answers the general interrogation with the values of the points in its
 * points file (points.txt beside it), confirms every command (same type, COT 7, or 9 for a cancel,
 * address and qualifier echoed), applies set, manual-set, force and tagging commands to its points and
 * sends the new value spontaneously, and on an executed control output changes the status point
 * linked to it (with a COS and an SOE event; or, where the points file gives the output a step, adds
 * +n/-n to it or sets it to n, as a tap changer or setting-group switch). Field events are typed on its
 * console (see HELP).
 * It also serves the configuration tree over HTTP on port 80 (ConfigHttpServer).
 *   java -cp target/classes dapserver.DAPServer [pointsfile [webroot]]
 * In a test: s = new DAPServer(file); s.start(port); s.command("cos LINK1.RD1.RDI1 1"); s.stop();
 */
package dapserver;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DAPServer {
    static final String HELP = "命令: v|soe|cos 点名 值 (改值/SOE/COS); alarm|ret 点名 值 限值类型"
            + " (越限告警/恢复, 1 上上限 2 上限 3 下限 4 下下限); 例: cos LINK1.RD1.RDI1 1, alarm LINK1.RD1.RAI1 95 1";
    static final String TYPES = "PSDRAIRDIRCTRMSRAORDOFAIFDIFCTFAOFDO......REVPRP"; // 点类型号 = 位置/3
    static final Map<String, Integer> ASDU = Map.of("SP", 1, "DP", 3, "INT", 9, "FLOAT", 13, "STR", 25);

    /** 一个点: 类别 SP 单点, DP 双点, INT 整数, FLOAT 浮点, STR 字符串, DO 控制输出(link 为它驱动的状态点,
     *  step 为 +n/-n 时执行加减 n, 为 n 时执行后置为 n) */
    static class Point {
        String name, kind, link, step, text;
        int rs, mg, ti, no, tag;
        double value;
        boolean forced;
    }

    final Map<Long, Point> points = new LinkedHashMap<>();
    final Map<String, Point> byName = new HashMap<>();
    final List<ServerSocket> listeners = new ArrayList<>();
    final List<Thread> acceptors = new ArrayList<>();
    final List<Conn> conns = new ArrayList<>();

    /** 点表文件每行: 点名 类别 [值 | 控制输出驱动的状态点 [+n|-n|n]]; '#' 起为注释 */
    public DAPServer(String pointsFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(pointsFile), StandardCharsets.UTF_8)) {
            String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
            if (f.length < 2) continue;
            String[] n = f[0].split("\\.");
            String pt = n[n.length - 1];
            Point p = new Point();
            p.name = f[0];
            p.kind = f[1];
            p.rs = n[0].equals("DAP") ? 0 : Integer.parseInt(n[0].replaceAll("\\D", ""));
            p.mg = n.length == 3 ? Integer.parseInt(n[1].substring(2)) : 0;
            p.ti = TYPES.indexOf(pt.substring(0, 3)) / 3;
            p.no = Integer.parseInt(pt.substring(3));
            if (p.kind.equals("DO")) {
                p.link = f.length > 2 ? f[2] : null;
                p.step = f.length > 3 ? f[3] : null;
            } else if (f.length > 2) set(p, f[2]);
            points.put(id(p.rs, p.mg, p.ti, p.no), p);
            byName.put(p.name, p);
        }
    }

    static long id(int rs, int mg, int ti, int no) {
        return (long) no << 18 | ti << 14 | mg << 7 | rs;
    }

    static void set(Point p, String v) {
        if (p.kind.equals("STR")) p.text = v;
        else p.value = Double.parseDouble(v);
    }

    /** 在 port 上接受客户端(可对多个端口调用) */
    public void start(int port) throws IOException {
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(port));
        listeners.add(ss);
        Thread t = new Thread(() -> {
            try {
                while (true) new Conn(ss.accept()).start();
            } catch (IOException e) {
                // 监听已关闭
            }
        });
        acceptors.add(t);
        t.start();
    }

    /** 关闭所有端口(等到端口释放)和客户端连接 */
    public void stop() throws InterruptedException {
        for (ServerSocket ss : listeners) close(ss);
        for (Thread t : acceptors) t.join();
        listeners.clear();
        acceptors.clear();
        synchronized (this) {
            for (Conn c : conns) close(c.socket);
        }
    }

    static void close(AutoCloseable c) {
        try {
            c.close();
        } catch (Exception e) {
            // 已关闭
        }
    }

    /** 控制台命令(现场事件), 见 HELP */
    public void command(String line) {
        String[] f = line.trim().split("\\s+");
        Point p = f.length > 2 ? byName.get(f[1]) : null;
        try {
            int base = ASDU.get(p.kind);
            int soe = base == 1 ? 30 : 31;
            switch (f[0]) {
                case "v": set(p, f[2]); send(p, base, 3, -1); return;
                case "soe": set(p, f[2]); send(p, soe, 3, -1); return;
                case "cos": set(p, f[2]); send(p, soe + 2, 3, -1); return;
                case "alarm":
                case "ret":
                    int type = Integer.parseInt(f[3]);
                    set(p, f[2]);
                    send(p, base == 9 ? 34 : 36, 3, type | (f[0].equals("ret") ? 0x100 : 0));
                    return;
            }
        } catch (RuntimeException e) {
            // 命令有误
        }
        System.out.println(HELP);
    }

    /** 把点的值(ti 为 ASDU 类型, alarm 为 限值类型|动作<<8 或 -1)发给所有已启动的客户端 */
    void send(Point p, int ti, int cot, int alarm) {
        List<Conn> all;
        synchronized (this) {
            all = new ArrayList<>(conns);
        }
        for (Conn c : all) {
            try {
                if (c.started) c.send(0, asdu(p, ti, cot, alarm));
            } catch (IOException e) {
                // 连接断开, 由它的线程收尾
            }
        }
    }

    static byte[] asdu(Point p, int ti, int cot, int alarm) {
        ByteBuffer b = ByteBuffer.allocate(300).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) ti).put((byte) 1).put((byte) cot).put((byte) p.rs).put((byte) p.mg);
        b.put((byte) p.no).put((byte) (p.no >> 8 & 0x3F | (p.ti & 3) << 6)).put((byte) (p.ti >> 2 & 3));
        int nt = p.forced ? 0x40 : 0; // 强制: NT 位
        switch (p.kind) {
            case "SP": b.put((byte) ((p.value != 0 ? 1 : 0) | 4 | nt)); break; // SIQ, SV=1
            case "DP": b.put((byte) ((int) p.value & 3 | 4 | nt)); break; // DIQ, SV=1
            case "INT": b.putInt((int) p.value).put((byte) nt); break; // + QDS
            case "FLOAT": b.putFloat((float) p.value).put((byte) nt); break;
            default:
                byte[] s = p.text.getBytes(StandardCharsets.UTF_8);
                b.put((byte) s.length).put(s).put((byte) nt);
        }
        b.put((byte) p.tag);
        if (alarm >= 0) b.put((byte) alarm).put((byte) (alarm >> 8));
        if (ti >= 30) { // CP56Time2a
            LocalDateTime t = LocalDateTime.now();
            b.putShort((short) (t.getSecond() * 1000 + t.getNano() / 1000000)).put((byte) t.getMinute())
                    .put((byte) t.getHour()).put((byte) (t.getDayOfMonth() | t.getDayOfWeek().getValue() << 5))
                    .put((byte) t.getMonthValue()).put((byte) (t.getYear() - 2000));
        }
        return Arrays.copyOf(b.array(), b.position());
    }

    /** 一个客户端连接 */
    class Conn extends Thread {
        final Socket socket;
        final OutputStream out;
        int vs, vr;
        volatile boolean started;

        Conn(Socket s) throws IOException {
            socket = s;
            s.setTcpNoDelay(true);
            out = s.getOutputStream();
            synchronized (DAPServer.this) {
                conns.add(this);
            }
        }

        public void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    if (in.readUnsignedByte() != 0x68) continue;
                    byte[] a = new byte[in.readUnsignedByte()];
                    in.readFully(a);
                    try {
                        receive(a);
                    } catch (RuntimeException e) {
                        System.out.println("报文有误: " + e);
                    }
                }
            } catch (IOException e) {
                // 客户端断开
            } finally {
                synchronized (DAPServer.this) {
                    conns.remove(this);
                }
            }
        }

        /** 发 U 帧(asdu 为 null, u 为控制字节)或 I 帧 */
        synchronized void send(int u, byte[] asdu) throws IOException {
            byte[] f = {0x68, 4, (byte) u, 0, 0, 0};
            if (asdu != null) {
                f = Arrays.copyOf(f, 6 + asdu.length);
                f[1] = (byte) (4 + asdu.length);
                f[2] = (byte) (vs << 1);
                f[3] = (byte) (vs >> 7);
                f[4] = (byte) (vr << 1);
                f[5] = (byte) (vr >> 7);
                System.arraycopy(asdu, 0, f, 6, asdu.length);
                vs = (vs + 1) & 0x7FFF;
            }
            out.write(f);
        }

        void receive(byte[] a) throws IOException {
            int c1 = a[0] & 0xFF;
            if (c1 == 0x07) { // STARTDT
                synchronized (this) {
                    vs = vr = 0;
                }
                send(0x0B, null);
                started = true;
            } else if (c1 == 0x13) { // STOPDT
                started = false;
                send(0x23, null);
            } else if (c1 == 0x43) { // TESTFR
                send(0x83, null);
            } else if ((c1 & 1) == 0) { // I 帧
                synchronized (this) {
                    vr = (vr + 1) & 0x7FFF;
                }
                command(Arrays.copyOfRange(a, 4, a.length));
            }
        }

        /** 确认客户端的命令并作用到点上 */
        void command(byte[] d) throws IOException {
            int ti = d[0] & 0xFF, cot = d[2] & 0x3F, q = d[d.length - 1] & 0xFF;
            byte[] r = d.clone();
            r[2] = (byte) (cot == 8 ? 9 : 7);
            send(0, r);
            if (ti == 100) { // 总召唤
                for (Point p : points.values())
                    if (ASDU.containsKey(p.kind) && (p.text != null || !p.kind.equals("STR")))
                        send(0, asdu(p, ASDU.get(p.kind), 20, -1));
                return;
            }
            Point p = points.get(id(d[3] & 0xFF, d[4] & 0xFF, (d[6] & 0xFF) >> 6 | (d[7] & 3) << 2,
                    (d[5] & 0xFF) | (d[6] & 0x3F) << 8));
            if (p == null || cot != 6 || q >= 0x80 && ti != 48) return; // 未知点、撤销或选择: 只确认
            ByteBuffer v = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
            switch (ti) {
                case 45: control(p, q & 1); return; // 单命令执行
                case 52: // 通用命令: GP 9 强制, GP 10 直接控制
                    if ((q >> 1 & 0x1F) == 10) control(p, q & 1);
                    if ((q >> 1 & 0x1F) != 9) return;
                    p.forced = (q & 1) == 1;
                    break;
                case 48: p.tag = q; break; // 挂牌
                case 53: set(p, "" + v.getInt(8)); break;
                case 54: set(p, "" + (v.getInt(8) & 0xFFFFFFFFL)); break;
                case 55:
                case 59: set(p, "" + v.getFloat(8)); break; // 设值, 人工置数
                case 56: set(p, "" + v.getDouble(8)); break;
                case 57: set(p, new String(d, 9, d[8] & 0xFF, StandardCharsets.UTF_8)); break;
                default: return;
            }
            if (ASDU.containsKey(p.kind)) DAPServer.this.send(p, ASDU.get(p.kind), 3, -1);
        }

        /** 控制输出执行: 改变它驱动的状态点, 送 COS 与 SOE (有 step 的送新值) */
        void control(Point p, int on) {
            Point s = p.link == null ? null : byName.get(p.link);
            if (s == null) return;
            if (p.step != null) {
                s.value = (p.step.matches("[+-].*") ? s.value : 0) + Double.parseDouble(p.step);
                DAPServer.this.send(s, ASDU.get(s.kind), 3, -1);
                return;
            }
            s.value = s.kind.equals("DP") ? on + 1 : on;
            int soe = s.kind.equals("DP") ? 31 : 30;
            DAPServer.this.send(s, soe + 2, 3, -1);
            DAPServer.this.send(s, soe, 3, -1);
        }
    }

    public static void main(String[] args) throws IOException {
        DAPServer server = new DAPServer(args.length > 0 ? args[0] : "stubs/dapserver/points.txt");
        server.start(2812);
        server.start(2813);
        new ConfigHttpServer().start(80, new java.io.File(args.length > 1 ? args[1] : "src/main/webroot"));
        System.out.println("DAP 服务器替身已在 2812/2813 端口启动, 配置在 http 80 端口. " + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) server.command(line);
    }
}
