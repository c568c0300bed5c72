/*
 * Builds an A4 ECG report PDF with iText. createPdf keeps every fourth raw sample and splits the
 * result into pages of 3750 points. Each page's grid and trace are drawn into a bitmap through
 * EcgGridPainter, and the PDF gets a header, one JPEG per page and a page footer. createPdf fills
 * the pages list and baseFont, and the PageFooter event reads both while pages are finished, so
 * the footer relies on createPdf having set them first. Nothing is written until createPdf runs,
 * and getPDFPath then returns the output path.
 */
package com.torvolio.pdf.normal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.draw.LineSeparator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NormalReportPDFCreator {

    private Context context;
    private NormalReportPDFData reportData;//报告数据
    private BaseFont baseFont;
    private String pdfPath;//pdf文件路径
    /**
     * Holds one painter per PDF page, filled by createPdf; PageFooter uses its size as the total
     * page count.
     */
    private List<EcgGridPainter> pages = new ArrayList<>();//每页内容
    /**
     * Counts decimated points, not raw samples, so a full page covers 3750 × 4 = 15000 raw
     * samples.
     */
    private static int samplesPerPage = 3750;//每页数据点数

    /**
     * Only stores its arguments; the file is created later by createPdf.
     */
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
        // The canvas is 30 × mmToPx(5) wide and 40 × mmToPxY(5) tall, plus 8 pixels in each
        // direction.
        Bitmap bitmap = Bitmap.createBitmap((int) (EcgGridPainter.mmToPx(5) * 30 + 8),
                (int) (EcgGridPainter.mmToPxY(5) * 40 + 8), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Fresh Paint objects are assigned on every render, replacing any the painter already
        // held.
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

        // The grid is drawn first so the calibration pulse and the wave are painted on top of it.
        grid.drawGrid(canvas);
        // createPdf sets calibrationMode to the 1-based page index, so only the first page gets
        // the pulse.
        if (grid.calibrationMode == 1) {
            // Traces a rectangular pulse two boxes high: with boxWidth 40 the x positions are 20,
            // 40, 80 and 100, and the pulse rises from 4 × boxHeight to 2 × boxHeight.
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
        // With null report data or no samples, no file is written and the creator is returned
        // unchanged.
        if (reportData != null && reportData.getEcgdata().size() > 0) {
            // 每4个点取一个数据
            List<Float> todolist = reportData.getEcgdata();
            // Example: 30001 raw samples give 7501 points, which is 2 full pages plus a third page
            // holding 1 point.
            List<Float> wave = decimate(todolist);
            int pageCount = wave.size() / samplesPerPage;
            if (wave.size() % samplesPerPage > 0) {
                pageCount++; // 最后一页数据点不足也要开新的页
            }

            for (int i = 1; i <= pageCount; i++) {
                EcgGridPainter grid = new EcgGridPainter(context);
                // The same slicing as pageSamples; each page's data is a subList view of wave, not
                // a separate copy.
                grid.waveData = wave.size() > samplesPerPage * i
                        ? wave.subList((i - 1) * samplesPerPage, samplesPerPage * i)
                        : wave.subList((i - 1) * samplesPerPage, wave.size());
                // 第一页绘制校准图
                grid.calibrationMode = i;

                pages.add(grid);
            }

            //创建文档
            Document document = null;
            float margin = 30f;
            //判断页数
            if (pages.size() <= 1) {
                document = new Document(PageSize.A4, margin, margin, 0, margin);
            } else {
                document = new Document(PageSize.A4, margin, margin, 30, margin);
            }

            // Errors are printed, the document is closed, and the error is rethrown unchecked, so a
            // partial file is never returned as complete.
            try {
                //基于字体文件创建字体
                baseFont = BaseFont.createFont("assets/fonts/simhei.ttf", "Identity-H", false);
                //设置pdf字体样式
                Font blackFont = new Font(baseFont, 10, 0);
                Font titleFont = new Font(baseFont, 12, 0);
                File file = new File(pdfPath);
                if (!file.exists()) {
                    file.createNewFile();
                }

                // The writer must be bound to the document before document.open, or nothing is
                // written to the stream.
                PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
                //打开写入
                document.open();

                //标题
                Paragraph title = new Paragraph(reportData.getTitle(), titleFont);
                title.setIndentationLeft(40);

                //时间
                blackFont.setColor(169, 169, 169);
                Chunk reportTimeChunk = new Chunk("   \t" + reportData.getReportTime() + "\t", blackFont);
                title.add(reportTimeChunk);

                blackFont.setColor(0, 0, 0);
                Chunk nameChunk = new Chunk("姓名： " + reportData.getName() + "\t ", blackFont);
                Chunk sexChunk = new Chunk("  性别：" + reportData.getSex() + "\t", blackFont);
                Chunk ageChunk = new Chunk("  年龄：" + reportData.getAge() + "岁\t", blackFont);
                Phrase profileLine = new Phrase();

                // A name or sex that is null or empty, or a negative age, leaves that field out of
                // the profile line.
                if (!TextUtils.isEmpty(reportData.getName())) {
                    profileLine.add(nameChunk);
                }
                if (!TextUtils.isEmpty(reportData.getSex())) {
                    profileLine.add(sexChunk);
                }
                if (reportData.getAge() >= 0) {
                    profileLine.add(ageChunk);
                }
                Paragraph profileMsg = new Paragraph();
                profileMsg.setIndentationLeft(40);

                profileMsg.add(profileLine);

                int avebpm = reportData.getAvebpm();
                Chunk rateChunk = new Chunk("平均心率:" + (avebpm < 0 ? "--" : String.valueOf(avebpm)) + "BPM\t", blackFont);
                Chunk durationChunk = new Chunk("  时长：" + reportData.getDuration() + "秒\t", blackFont);
                Phrase footerLine = new Phrase();
                // The heart rate and duration each appear only when non-negative.
                if (reportData.getAvebpm() >= 0) {
                    footerLine.add(rateChunk);
                }
                if (reportData.getDuration() >= 0) {
                    footerLine.add(durationChunk);
                }
                Paragraph footerMsg = new Paragraph();
                footerMsg.setIndentationLeft(40);
                footerMsg.add(footerLine);

                //分隔线
                Paragraph nextLine = new Paragraph();
                // The separator is light blue, half the text width, and alignment 0 places it at
                // the left.
                LineSeparator hlds = new LineSeparator();
                hlds.setLineColor(new java.awt.Color(0, 191, 255));
                hlds.setPercentage(50);
                hlds.setAlignment(0);
                Chunk line = new Chunk(hlds);
                nextLine.setIndentationLeft(40);
                nextLine.add(line);


                // Alignment 2 right-aligns the scale note; the right indent keeps it clear of the
                // page edge.
                Paragraph filterInfor = new Paragraph("滤波后 单位:10mm/mV,25mm/s", blackFont);
                filterInfor.setAlignment(2);
                //脚注
                writer.setPageEvent(new PageFooter());
                profileMsg.setSpacingBefore(5);
                footerMsg.setSpacingBefore(5);
                nextLine.setSpacingBefore(5);
                filterInfor.setSpacingBefore(5);
                filterInfor.setIndentationRight(40);

                //标题、描述等item加入文档
                document.add(title);
                document.add(nextLine);
                document.add(profileMsg);
                document.add(footerMsg);

                // Each page gets the same filterInfor line added above its image, followed by
                // document.newPage().
                for (int i = 0; i < pages.size(); i++) {
                    Bitmap bitmap = renderPage(pages.get(i));

                    //将图片转化为压缩流
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    //计算缩放比
                    float w2 = (float) 565 / w * 80;
                    float h2 = (float) 812 / h * 80;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // JPEG quality 30 keeps the file small at the cost of some sharpness in the
                    // grid lines.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                    Image image = Image.getInstance(baos.toByteArray());
                    image.scalePercent(w2, h2);
                    image.setAlignment(Image.MIDDLE);
                    document.add(filterInfor);
                    document.add(image);
                    document.newPage();
                }

                // The final page's footer is drawn when document.close ends that page.
                writer.flush();
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
                document.close();
                throw new RuntimeException(e);
            }
            //关闭
            document.close();
        }
        // Returns this so a call can chain createPdf().getPDFPath().
        return this;
    }


    /**
     * 每4个点取一个数据点
     */
    private static List<Float> decimate(List<Float> samples) {
        List<Float> decimated = new ArrayList<>();
        final int dropStep = 4;
        for (int i = 0; i < samples.size(); i += dropStep) {
            // The insert index i / 4 always equals the list's current size, so each value is
            // appended in order.
            decimated.add((int) Math.floor(i / dropStep), samples.get(i));
        }
        return decimated;
    }

    /**
     * 取第page页（从1开始）的数据点
     */
    private static List<Float> pageSamples(List<Float> samples, int page) {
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
    final class PageFooter extends PdfPageEventHelper {
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            super.onEndPage(writer, document);

            PdfContentByte cb = writer.getDirectContent();

            cb.saveState();
            cb.beginText();
            cb.setFontAndSize(baseFont, 10);

            // The footer line sits 10 points above the bottom margin and is inset 40 points from
            // the left and right margins.
            float y = document.bottom(10);
            float leftMargin = document.left(40);
            float rightMargin = document.right(40);

            // 页脚
            cb.showTextAligned(0, "报告内容仅供参考，不作为医疗诊断依据", leftMargin, y, 0);
            // Alignment 0 is left and 2 is right; the current page comes from the writer and the
            // total from the pages list.
            cb.showTextAligned(2, "第" + writer.getPageNumber() + "页，共" + pages.size() + "页", rightMargin, y, 0);

            cb.endText();
            cb.restoreState();
        }
    }

}
