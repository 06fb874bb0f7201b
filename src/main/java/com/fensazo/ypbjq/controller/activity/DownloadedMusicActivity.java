/*
 * Lists the audio files found in a folder chosen by the source name passed in the intent. The user
 * can preview a file with a MediaPlayer, return its path to the caller, or convert it to another
 * audio format. loadData uses the songs and format fields, so it depends on loadView having filled
 * them first. The song list, selectedPosition and the single mediaPlayer field are shared by the
 * click handler, and onDestroy releases the player. Conversion opens a format dialog and then a
 * name dialog. It then runs either an RxFFmpeg command, whose subscriber opens the preview screen
 * when it finishes, or executeFFmpegCmd with a command from FFmpegUtil.
 */
package com.fensazo.ypbjq.controller.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.model.bean.Song;
import com.fensazo.ypbjq.utils.FFmpegUtil;
import com.fensazo.ypbjq.utils.FilePathUtils;
import com.fensazo.ypbjq.utils.MusicUtils;
import com.fensazo.ypbjq.utils.base.BaseActivity;
import com.fensazo.ypbjq.view.adapter.MediaLibraryAdapter;
import com.fensazo.ypbjq.view.weight.EnterNameDialog;
import com.fensazo.ypbjq.view.weight.FormatSelectionDialog;
import com.fensazo.ypbjq.view.weight.LoadingDialog;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.lang.ref.WeakReference;
import java.util.List;

public class DownloadedMusicActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.tv_title_text)
    TextView tv_title_text;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Created again for each RxFFmpeg conversion and cancelled by MyRxFFmpegSubscriber through its
     * activity reference.
     */
    private LoadingDialog loadingDialog;

    /**
     * Filled once in loadView; the click handler indexes it by adapter position, and each song's
     * setXianshi flag records whether its play indicator is showing.
     */
    private List<Song> songs;
    /**
     * Position of the item last started from a play icon; it starts at 0, so item 0 counts as
     * selected until another item is played.
     */
    private int selectedPosition;
    private String passName;
    private MediaPlayer mediaPlayer;
    /**
     * Value of the "f" extra; when it equals "格式转换", item taps start a conversion instead of
     * returning the file path.
     */
    private String format;


    @Override
    protected int loadLayoutID() {
        return R.layout.activity_downloaded_music;
    }

    @Override
    protected void loadView() {
        setStatuBar(R.color.theme_color,false);
        // The name must match one of the cases in getPath, otherwise getPath throws and loadView
        // fails.
        passName = getIntent().getStringExtra("pass_name");
        format = getIntent().getStringExtra("f");
        songs = MusicUtils.getAppointMusic(this,getPath(passName));
        // The empty-state layout is shown only when the folder gave no songs.
        if (songs.size()>0) {
            ll_no_data.setVisibility(View.GONE);
        }else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
        tv_title_text.setText(passName);
        iv_title_left.setOnClickListener(view -> finish());
    }

    @Override
    public void loadData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        MediaLibraryAdapter adapter = new MediaLibraryAdapter(this, R.layout.item_media_library, songs);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Dispatches on the id of the tapped view; imvPlay is the row's play indicator, shown
        // while playing and hidden on completion or stop.
        adapter.setOnItemClickListener((v, imvPlay, position) -> {
            switch (v.getId()) {
                case R.id.item_click:
                    if(format.equals("格式转换")){
                        formatConversion(position);
                    }else {
                        // Hands the chosen file's path back in the "path" extra and closes this
                        // screen.
                        Intent intent = new Intent();
                        intent.putExtra("path", songs.get(position).getPath());
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                    break;
                case R.id.iiii:
                case R.id.uuuu:
                    // The previous position is captured before selectedPosition changes so that
                    // its flag can be cleared. For example, after playing item 0, tapping item 3
                    // marks song 3, unmarks song 0, rebinds row 0 and sets selectedPosition to 3.
                    int lastPosition = selectedPosition;
                    try {
                        if (position == lastPosition) {
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                            }
                            // A new player is created each time; the old one is released here.
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(songs.get(position).getPath());
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            // The listener captures this position and indicator, so completion
                            // clears the flag of the song that was started here.
                            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                                songs.get(position).setXianshi(false);
                                imvPlay.setVisibility(View.GONE);
                            });

                            imvPlay.setVisibility(View.VISIBLE);
                            songs.get(position).setXianshi(true);
                        } else {
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                            }
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(songs.get(position).getPath());
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                                songs.get(position).setXianshi(false);
                                imvPlay.setVisibility(View.GONE);
                            });
                            imvPlay.setVisibility(View.VISIBLE);
                            songs.get(position).setXianshi(true);
                            // clear the playing mark on the previously selected item
                            songs.get(lastPosition).setXianshi(false);
                            // Passes R.id.item_true as a payload so that only row lastPosition is
                            // rebound, not the whole list.
                            adapter.notifyItemChanged(lastPosition,R.id.item_true);
                            selectedPosition = position;

                        }
                    } catch (Exception e){}
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(songs.get(position).getPath());
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                            songs.get(position).setXianshi(false);
                            imvPlay.setVisibility(View.GONE);
                        });
                        imvPlay.setVisibility(View.VISIBLE);
                    }catch (Exception e){ToastUtils.showLongToast("播放失败");}
                    break;
                // Stops without releasing, so the player object stays until the next play tap or
                // onDestroy releases it.
                case R.id.donghua:
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        imvPlay.setVisibility(View.GONE);
                        songs.get(position).setXianshi(false);
                    }
                    break;
            }

        });
    }

    // Maps the source name to the folder searched for music
    private String getPath(String passName) {
        // A null name makes the switch throw NullPointerException, and an unlisted name throws
        // IllegalStateException. The returned folders are relative paths and are passed to
        // MusicUtils.getAppointMusic.
        switch (passName){
            case "咪咕下载的音乐":
                return "12530";
            case "QQ音乐下载的音乐":
                return "qqmusic";
            case "网易云下载的音乐":
                return "ntease/cloudmusic";
            case "酷我云下载的音乐":
                return "kwdownload";
            case "酷狗下载的音乐":
                return "kgmusic";
            case "QQ接收的文件":
                return "com.tencent.mobileqq/tencent/QQfile_recv";
            case "微信接收的文件":
                return "tencent/MicroMsg";
            case "tim接收的文件":
                return "tencent/TIMfile_recv";
            case "虾米下载的音乐":
                return "xiami/audio";
            case "录音文件":
                return "com.sx.hdyf.vedioedit";
            default:
                throw new IllegalStateException("Unexpected value: " + passName);
        }
    }

    /**
     * Rebuilt on every name entry whatever format was picked, but only the mp3 branch uses it.
     */
    public String mp3File;
    /**
     * Each output path is FilePathUtils.getRecordUrl plus the entered name plus an extension; for
     * example, the name "song1" with rb3 gives that directory followed by "song1.m4a". The mp3 and
     * wma choices run the explicit RxFFmpeg command, while aac, m4a, wav and flac use the command
     * FFmpegUtil.transformAudio builds from the input and output paths.
     */
    private void formatConversion(int position) {
        FormatSelectionDialog formatSelectionDialog = new FormatSelectionDialog(this);
        formatSelectionDialog.show();
        formatSelectionDialog.setOnCenterClickListener((dialog, checkedId) -> {
            EnterNameDialog enterNameDialog = new EnterNameDialog(DownloadedMusicActivity.this);
            enterNameDialog.setOnCenterClickListener((dialog1, filename) -> {
                mp3File = FilePathUtils.getRecordUrl(DownloadedMusicActivity.this) + filename + ".mp3";
                // A checkedId matching none of the six radio ids starts no conversion.
                switch (checkedId) {
                    case R.id.rb1:// .mp3
                        runFFmpegRxJava(songs.get(position).getPath(), "mp3", mp3File);

                        break;
                    case R.id.rb2: {//   .aac
                        String outFile = FilePathUtils.getRecordUrl(DownloadedMusicActivity.this) + filename + ".aac";
                        executeFFmpegCmd(FFmpegUtil.transformAudio(songs.get(position).getPath(),outFile), outFile);
                        break;
                    }
                    case R.id.rb3: {// .m4a
                        String outFile = FilePathUtils.getRecordUrl(DownloadedMusicActivity.this) + filename + ".m4a";
                        executeFFmpegCmd(FFmpegUtil.transformAudio(songs.get(position).getPath(),outFile), outFile);
                        break;
                    }
                    // "-f asf" is FFmpeg's name for the wma container.
                    case R.id.rb4:// .wma
                        runFFmpegRxJava(songs.get(position).getPath(), "asf", FilePathUtils.getRecordUrl(DownloadedMusicActivity.this) + filename + ".wma");
                        break;
                    case R.id.rb5: {// .wav
                        String outFile = FilePathUtils.getRecordUrl(DownloadedMusicActivity.this) + filename + ".wav";
                        executeFFmpegCmd(FFmpegUtil.transformAudio(songs.get(position).getPath(),outFile), outFile);
                        break;
                    }
                    case R.id.rb6: {// .flac
                        String outFile = FilePathUtils.getRecordUrl(DownloadedMusicActivity.this) + filename + ".flac";
                        executeFFmpegCmd(FFmpegUtil.transformAudio(songs.get(position).getPath(),outFile), outFile);
                        break;
                    }

                }
            });
            enterNameDialog.show();
        });
    }
    /**
     * Holds the subscriber of the latest RxFFmpeg run; each run replaces it.
     */
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;

    /**
     * The loading dialog is shown before subscribing so that onFinish or onError can cancel it. In
     * the command, -y overwrites an existing output, -ar 44100 and -ac 2 set the sample rate and
     * stereo channels, -ab sets the bitrate, and -f forces the container passed as type.
     */
    private void runFFmpegRxJava(String path, String type, String filename) {
        loadingDialog = new LoadingDialog(DownloadedMusicActivity.this);
        loadingDialog.setTxt("转换格式");
        loadingDialog.showDialog();
        String[] cmd = {"ffmpeg", "-y", "-i", path, "-ar", "44100", "-ac", "2", "-ab", "32k", "-vol", "100",
                "-f", type, filename};
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(DownloadedMusicActivity.this,filename);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmd)
                .subscribe(myRxFFmpegSubscriber);
    }
    /**
     * Static, with only a weak reference to the activity, so a running conversion does not keep a
     * destroyed activity reachable. The callbacks do nothing once that reference is cleared.
     */
    public static class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {

        private WeakReference<DownloadedMusicActivity> mWeakReference;
        private String outPath;

        public MyRxFFmpegSubscriber(DownloadedMusicActivity activity, String outPath) {
            this.outPath = outPath;
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            DownloadedMusicActivity activity = mWeakReference.get();
            if (activity != null) {

                // Opens the preview screen with the converted file's path in "pass_data", then
                // cancels the loading dialog.
                Intent intent = new Intent(activity, AudioPreviewActivity.class);
                intent.putExtra("pass_name", "音频预览");
                intent.putExtra("pass_data", outPath);
                activity.startActivity(intent);
                activity.loadingDialog.cancelDialog();

            }
        }

        /**
         * Progress and cancel are ignored, so the loading dialog stays until onFinish or onError.
         */
        @Override
        public void onProgress(int progress, long progressTime) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(String message) {
            DownloadedMusicActivity activity = mWeakReference.get();
            if (activity != null) {
                activity.loadingDialog.cancelDialog();
                ToastUtils.showLongToast("转换失败");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player that is still held after the last play or a stop.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
