package com.torvolio.pdf.normal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.e.c.al;
import com.e.c.am;
import com.e.c.an;
import com.e.c.e_2;
import com.e.c.h.bv;
import com.e.c.h.d.c_2;
import com.e.c.h.eh;
import com.e.c.h.fm;
import com.e.c.h.p;
import com.e.c.h_2;
import com.e.c.k;
import com.e.c.l;
import com.e.c.m;
import com.e.c.v;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NormalReportPDFCreator {

    private Context context;
    private NormalReportPDFData reportData;//报告数据
    private p baseFont;
    private String pdfPath;//pdf文件路径
    private List<EcgGridPainter> pages = new ArrayList<>();//每页内容
    /**
     * This counts samples after decimate, so each page covers 4 × 3750 = 15000 raw samples.
     */
    private static int samplesPerPage = 3750;//每页数据点数

    public NormalReportPDFCreator(Context context, NormalReportPDFData reportData, String pdfPath) {
        this.context = context;
        this.reportData = reportData;
        this.pdfPath = pdfPath;
    }

    public String getPDFPath() {
        return pdfPath;
    }

    /**
     * 绘制单页的网格与波形
     */
    private static Bitmap renderPage(EcgGridPainter grid) {
        // The bitmap spans 30 units of mmToPx(5) across and 40 units of mmToPxY(5) down, plus 8
        // extra pixels in each direction.
        Bitmap bitmap = Bitmap.createBitmap((int) (EcgGridPainter.mmToPx(5) * 30 + 8),
                (int) (EcgGridPainter.mmToPxY(5) * 40 + 8), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Fresh paints are made on every call, and they are configured here before drawGrid and
        // drawWave use this canvas.
        grid.minorGridPaint = new Paint();
        grid.majorHorizontalPaint = new Paint();
        grid.minorVerticalPaint = new Paint();
        grid.majorVerticalPaint = new Paint();
        grid.calibrationPaint = new Paint();
        grid.wavePaint = new Paint();
        //波形画笔参数
        grid.wavePaint.setColor(Color.BLACK);
        grid.wavePaint.setStrokeJoin(Paint.Join.ROUND);
        grid.wavePaint.setStrokeWidth(3f);
        grid.wavePaint.setAntiAlias(true);
        //校准框画笔
        grid.calibrationPaint.setColor(Color.BLACK);
        grid.calibrationPaint.setStrokeJoin(Paint.Join.ROUND);
        grid.calibrationPaint.setStrokeWidth(8f);
        //小格子画笔
        grid.minorGridPaint.setColor(Color.GRAY);
        grid.minorGridPaint.setStrokeJoin(Paint.Join.ROUND);
        grid.minorGridPaint.setStrokeWidth(1f);
        //水平大格子画笔
        grid.majorHorizontalPaint.setColor(Color.BLACK);
        grid.majorHorizontalPaint.setStrokeJoin(Paint.Join.ROUND);
        grid.majorHorizontalPaint.setStrokeWidth(3f);
        grid.minorVerticalPaint.setColor(Color.GRAY);
        grid.minorVerticalPaint.setStrokeJoin(Paint.Join.ROUND);
        grid.minorVerticalPaint.setStrokeWidth(1f);
        //垂直大格子画笔
        grid.majorVerticalPaint.setColor(Color.BLACK);
        grid.majorVerticalPaint.setStrokeJoin(Paint.Join.ROUND);
        grid.majorVerticalPaint.setStrokeWidth(3f);

        grid.drawGrid(canvas);
        // calibrationMode holds the 1-based page index, so only page 1 gets the pulse. It runs
        // from boxWidth/2 to boxWidth*5/2 and is two box heights tall, from boxHeight*4 up to
        // boxHeight*2.
        if (grid.calibrationMode == 1) {
            canvas.drawLine(grid.boxWidth / 2, grid.boxHeight * 4, grid.boxWidth, grid.boxHeight * 4, grid.calibrationPaint);
            canvas.drawLine(grid.boxWidth, grid.boxHeight * 4, grid.boxWidth, grid.boxHeight * 2, grid.calibrationPaint);
            canvas.drawLine(grid.boxWidth, grid.boxHeight * 2, grid.boxWidth * 2, grid.boxHeight * 2, grid.calibrationPaint);
            canvas.drawLine(grid.boxWidth * 2, grid.boxHeight * 2, grid.boxWidth * 2, grid.boxHeight * 4, grid.calibrationPaint);
            canvas.drawLine(grid.boxWidth * 2, grid.boxHeight * 4, grid.boxWidth / 2 * 5, grid.boxHeight * 4, grid.calibrationPaint);
        }
        grid.drawWave(canvas);
        return bitmap;
    }

    /**
     * 创建PDF文件
     */
    public NormalReportPDFCreator createPdf() {
        // A null report or an empty sample list writes no file, and the creator is returned
        // unchanged. A non-null report must hold a non-null ecgdata.
        if (reportData != null && reportData.getEcgdata().size() > 0) {
            // 每4个点取一个数据
            List<Float> todolist = reportData.getEcgdata();
            List<Float> wave = decimate(todolist);
            // For example, 8000 decimated samples give 2 full pages plus 500 left over, so
            // pageCount is 3.
            int pageCount = wave.size() / samplesPerPage;
            if (wave.size() % samplesPerPage > 0) {
                pageCount++; // 最后一页数据点不足也要开新的页
            }

            for (int i = 1; i <= pageCount; i++) {
                EcgGridPainter grid = new EcgGridPainter(context);
                // This does the same slicing as pageSamples. The last page takes whatever remains,
                // so a page is never empty.
                grid.waveData = wave.size() > samplesPerPage * i
                        ? wave.subList((i - 1) * samplesPerPage, samplesPerPage * i)
                        : wave.subList((i - 1) * samplesPerPage, wave.size());
                // 第一页绘制校准图
                grid.calibrationMode = i;

                // The footer later reads pages.size() as the total page count.
                pages.add(grid);
            }

            //创建文档
            k document = null;
            float margin = 30f;
            //判断页数
            if (pages.size() <= 1) {
                document = new k(al.k, margin, margin, 0, margin);
            } else {
                document = new k(al.k, margin, margin, 30, margin);
            }

            // Errors are printed and then dropped, and document.b() below still runs. The file may
            // therefore be partial.
            try {
                //基于字体文件创建字体
                baseFont = p.a("assets/fonts/simhei.ttf", "Identity-H", false);
                //设置pdf字体样式
                com.e.c.p blackFont = new com.e.c.p(baseFont, 10, 0);
                com.e.c.p titleFont = new com.e.c.p(baseFont, 12, 0);
                File file = new File(pdfPath);
                if (!file.exists()) {
                    file.createNewFile();
                }

                fm writer = fm.a(document, new FileOutputStream(pdfPath));
                //打开写入
                document.a();

                //标题
                am title = new am(reportData.getTitle(), titleFont);
                title.setIndentationLeft(40);

                //时间
                blackFont.a(169, 169, 169);
                h_2 reportTimeChunk = new h_2("   \t" + reportData.getReportTime() + "\t", blackFont);
                title.add(reportTimeChunk);

                blackFont.a(0, 0, 0);
                h_2 nameChunk = new h_2("姓名： " + reportData.getName() + "\t ", blackFont);
                h_2 sexChunk = new h_2("  性别：" + reportData.getSex() + "\t", blackFont);
                h_2 ageChunk = new h_2("  年龄：" + reportData.getAge() + "岁\t", blackFont);
                an profileLine = new an();

                // Name and sex appear only when non-empty, and age only when it is zero or more. A
                // negative age therefore hides it.
                if (!TextUtils.isEmpty(reportData.getName())) {
                    profileLine.add(nameChunk);
                }
                if (!TextUtils.isEmpty(reportData.getSex())) {
                    profileLine.add(sexChunk);
                }
                if (reportData.getAge() >= 0) {
                    profileLine.add(ageChunk);
                }
                am profileMsg = new am();
                profileMsg.setIndentationLeft(40);

                profileMsg.add(profileLine);

                int avebpm = reportData.getAvebpm();
                h_2 rateChunk = new h_2("平均心率:" + (avebpm < 0 ? "--" : String.valueOf(avebpm)) + "BPM\t", blackFont);
                h_2 durationChunk = new h_2("  时长：" + reportData.getDuration() + "秒\t", blackFont);
                an footerLine = new an();
                // Heart rate and duration each appear only when they are zero or more.
                if (reportData.getAvebpm() >= 0) {
                    footerLine.add(rateChunk);
                }
                if (reportData.getDuration() >= 0) {
                    footerLine.add(durationChunk);
                }
                am footerMsg = new am();
                footerMsg.setIndentationLeft(40);
                footerMsg.add(footerLine);

                //分隔线
                am nextLine = new am();
                c_2 hlds = new c_2();
                hlds.a(new e_2(0, 191, 255));
                hlds.c(50);
                hlds.a(0);
                h_2 line = new h_2(hlds);
                nextLine.setIndentationLeft(40);
                nextLine.add(line);


                am filterInfor = new am("滤波后 单位:10mm/mV,25mm/s", blackFont);
                filterInfor.setAlignment(2);
                //脚注
                writer.a(new PageFooter());
                profileMsg.setSpacingBefore(5);
                footerMsg.setSpacingBefore(5);
                nextLine.setSpacingBefore(5);
                filterInfor.setSpacingBefore(5);
                filterInfor.setIndentationRight(40);

                //标题、描述等item加入文档
                document.a(title);
                document.a(nextLine);
                document.a(profileMsg);
                document.a(footerMsg);

                // Each page gets the same filterInfor line added above its image, followed by
                // document.c().
                for (int i = 0; i < pages.size(); i++) {
                    Bitmap bitmap = renderPage(pages.get(i));

                    //将图片转化为压缩流
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    //计算缩放比
                    float w2 = (float) 565 / w * 80;
                    float h2 = (float) 812 / h * 80;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // JPEG quality 30 on Android's 0–100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                    v image = v.a(baos.toByteArray());
                    image.c(w2, h2);
                    image.a(1);
                    document.a(filterInfor);
                    document.a((m) image);
                    document.c();
                }

                writer.h();
            } catch (l | IOException e) {
                e.printStackTrace();
            }
            //关闭
            document.b();
        }
        return this;
    }


    /**
     * 每4个点取一个数据点
     */
    private static List<Float> decimate(List<Float> samples) {
        List<Float> decimated = new ArrayList<>();
        final int dropStep = 4;
        for (int i = 0; i < samples.size(); i += dropStep) {
            decimated.add((int) Math.floor(i / dropStep), samples.get(i));
        }
        return decimated;
    }

    /**
     * 取第page页（从1开始）的数据点
     */
    private static List<Float> pageSamples(List<Float> samples, int page) {
        // page starts at 1. With 5000 samples, page 2 is indices 3750 to 4999. A page past the end
        // makes subList throw.
        return samples.size() > samplesPerPage * page
                ? samples.subList((page - 1) * samplesPerPage, samplesPerPage * page)
                : samples.subList((page - 1) * samplesPerPage, samples.size());
    }

    /**
     * 压缩为JPEG字节
     */
    private static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        return baos.toByteArray();
    }

    /**
     * PDF页尾的脚注。
     */
    final class PageFooter extends eh {
        @Override
        public void onEndPage(fm writer, k document) {
            super.onEndPage(writer, document);

            bv cb = writer.F();

            cb.F();
            cb.D();
            cb.a(baseFont, 10);

            float y = document.d(10);
            float leftMargin = document.a(40);
            float rightMargin = document.b(40);

            // 页脚
            cb.a(0, "报告内容仅供参考，不作为医疗诊断依据", leftMargin, y, 0);
            cb.a(2, "第" + writer.W() + "页，共" + pages.size() + "页", rightMargin, y, 0);

            cb.E();
            cb.G();
        }
    }

}
