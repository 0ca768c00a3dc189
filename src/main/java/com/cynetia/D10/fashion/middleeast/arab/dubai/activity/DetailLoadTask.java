/*
 * Builds the article detail screen from one network load. The constructor shows the progress bar
 * and records whether the network is up. doInBackground reads the favourite flag from the local
 * store and, when online, fetches the article. onPostExecute then runs on the UI thread: it sets
 * the favourite button and adds one view per piece to the activity's content layout, choosing
 * text, image or video by the piece's type. It then shows the comment count and starts the first
 * CommentLoadTask, or, offline, shows the loading-fail view instead.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentApi;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentDao;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentItem;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.NetworkUtil;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.WaterFallImageView;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

import java.io.File;
import java.util.LinkedList;

/**
 * 异步任务类：加载详情页面
 */
public class DetailLoadTask extends AsyncTask<String, Integer, ContentEntry>
{
    /**
     * Fixed when the task is built, so a connection that changes before or during the load does
     * not change which branch showDetail takes.
     */
    boolean online = false;
    
    /**
     * Counts only the image and link pieces added so far (not text or video), and is passed to
     * loadImage as that picture's position, so the first image gets 0, the second 1, and so on.
     */
    private int imageIndex = 0;
    
    /**
     * Result of the local isExist lookup, set on the loaded item as its favorite flag.
     */
    private boolean favorite;
    
    final CynetiaDetailActivity activity;
    
    public DetailLoadTask(CynetiaDetailActivity activity)
    {
        this.activity = activity;
        // Touches a view, so the task has to be constructed on the UI thread.
        if (this.activity.progressBar.getVisibility() == View.GONE)
        {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
        
        this.online = NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext());
    }
    
    /**
     * 返回该条内容的图片视图
     * 
     * @param imageUrl 图片URL地址
     * @param contentType 内容类型。2为图片，4为门户URL
     * @param link 门户URL超链接
     * @return 图片视图
     */
    private View createImageView(String imageUrl, int contentType, String link)
    {
        LayoutInflater mInflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mInflater.inflate(R.layout.item_content_image, null);
        
        WaterFallImageView imageView = (WaterFallImageView)contentView.findViewById(R.id.item_content_image);
        
        ImageView downloadView = (ImageView)contentView.findViewById(R.id.item_image_download);
        if (AppUtils.isBlank(imageUrl) == false)
        {
            StringBuilder strbuilder = new StringBuilder(imageUrl);
            // The size suffix always becomes its own path segment: both "…/pic" and "…/pic/" end
            // up as "…/pic/480.jpg", because File.separator is "/" on Android.
            if (strbuilder.toString().endsWith(File.separator) == false)
            {
                strbuilder.append(File.separator);
            }
            strbuilder.append("480.jpg");
            
            // The tag holds the same full URL that is loaded and passed to the click listener, so
            // the three stay in step.
            imageView.setTag(strbuilder.toString());
            
            // 取得屏幕宽度
            int screenWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() - 20;
            // A link piece (type 4) hides its download button and passes null instead of it, so
            // only plain images (type 2) get that button.
            if (contentType == 4)
            {
                downloadView.setVisibility(View.GONE);
                imageView.loadImage(strbuilder.toString(), screenWidth, false, imageIndex, ImageView.ScaleType.FIT_XY, null);
            }
            else
            {
                imageView.loadImage(strbuilder.toString(), screenWidth, false, imageIndex, ImageView.ScaleType.FIT_XY, downloadView);
            }
            
            imageView.invalidate();
            
            // The listener receives the type, the link and the full image URL, so a tap can tell a
            // link apart from a plain picture.
            imageView.setOnClickListener(new ContentItemClickListener(this, contentType, link, strbuilder.toString()));
        }
        
        return contentView;
    }
    
    /**
     * 返回该条内容的文本视图
     * 
     * @param content 文本内容
     * @return 文本视图
     */
    private TextView createTextView(String content)
    {
        // 文本内容显示
        LayoutInflater mInflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView contentView = (TextView)mInflater.inflate(R.layout.item_content_text, null);
        
        String textContent = content;
        
        try
        {
            // Joins the Arabic letters into their connected shapes before display; if shaping
            // fails, the unshaped text is shown instead.
            textContent = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(textContent);
        }
        catch (ArabicShapingException e)
        {
            e.printStackTrace();
        }
        
        contentView.setText(textContent);
        
        return contentView;
    }
    
    private void addContentItem(ContentItem contentItem)
    {
        // The type must be a decimal string; a null or non-numeric type makes parseInt throw and
        // stops the rest of the rendering, while an unknown number simply adds nothing.
        int contentItemType = Integer.parseInt(contentItem.getType());
        switch (contentItemType)
        {
            case 1: // 文本
            {
                activity.contentLayout.addView(createTextView(contentItem.getContent()));
            }
                break;
            
            case 2:
            case 4: // 图片或门户URL
            {
                activity.contentLayout.addView(createImageView(contentItem.getContent(),
                                                               contentItemType,
                                                               contentItem.getLink()));
                // Incremented only after the view is added, so createImageView always sees the
                // index of the picture it is building.
                imageIndex++;
            }
                break;
            
            case 3: // 视频
            {
                activity.contentLayout.addView(createVideoView(contentItem.getContent()));
            }
                break;
            
            default:
                break;
        }
    }
    
    /**
     * 返回该条内容的视频视图
     * 
     * @param videoUrl 视频URL地址
     * @return 视频视图
     */
    private WebView createVideoView(String videoUrl)
    {
        LayoutInflater mInflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WebView contentView = (WebView)mInflater.inflate(R.layout.item_content_video, null);
        
        contentView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
        
        // 对WebView进行属性设置，仅用于显示
        WebSettings ws = contentView.getSettings();
        ws.setJavaScriptEnabled(true);// 支持javascript
        ws.setPluginsEnabled(true); // 支持plugins
        ws.setPluginState(WebSettings.PluginState.ON); // 支持视频播放
        
        // Index 0 is used as the frame width and index 1 as its height.
        int[] size = AppUtils.getAdaptedSize(this.activity.getWindowManager().getDefaultDisplay().getWidth(),
                                             this.activity.getWindowManager().getDefaultDisplay().getHeight());
        
        // The URL is HTML-escaped so a quote or angle bracket in it cannot end the src attribute
        // early.
        String data = "<HTML><BODY><DIV><div align=\"center\"><iframe src=\"" + TextUtils.htmlEncode(videoUrl) + "\" width="
                      + size[0]
                      + " height="
                      + size[1]
                      + " style=\"border:0px solid #FF0000;\"  scrolling=\"no\" marginwidth=\"0\" marginheight=\"0\" allowfullscreen></iframe></div></DIV></BODY></HTML>";
        contentView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        contentView.setWebChromeClient(new DetailWebChromeClient(this));
        contentView.setWebViewClient(new DetailWebViewClient(this));
        // The activity keeps every video WebView created here in its webViews list.
        this.activity.webViews.add(contentView);
        
        return contentView;
    }
    
    protected ContentEntry loadDetail(String... params)
    {
        // Runs on the background thread, before any network call, so the flag is known even when
        // the fetch fails.
        this.favorite = new ContentDao(this.activity.getApplicationContext()).isExist(this.activity.articleId,
                                                                               4,
                                                                               true);
        
        // Starts as an empty entry rather than null: offline, this empty entry is returned with
        // only its favourite flag set, which sends showDetail into its offline branch.
        ContentEntry articleItem = new ContentEntry();
        
        if (this.online)
        {
            articleItem = ContentApi.getContentDetail(this.activity.articleId);
            if (articleItem != null)
            {
                articleItem.setFavorite(this.favorite);
                
                return articleItem;
            }
        }
        
        // Reached online only when the fetch returned null; in that case null is returned and
        // showDetail does nothing beyond hiding the progress bar.
        if (articleItem != null)
        {
            articleItem.setFavorite(this.favorite);
        }
        
        return articleItem;
    }
    
    /**
     * 执行任务完成后，更新详细内容到页面
     * 
     * @param articleItem
     */
    protected void showDetail(ContentEntry articleItem)
    {
        // 取消ProgressBar
        if (this.activity.progressBar.getVisibility() == View.VISIBLE)
        {
            this.activity.progressBar.setVisibility(View.GONE);
        }
        
        // A null result leaves the screen as it is, without the fail view.
        if (articleItem != null)
        {
            // Stored on the activity even in the offline case, where it is the empty entry.
            this.activity.articleInfo = articleItem;
            
            // 设置已收藏标签
            if (articleItem.isFavorite())
            {
                activity.favorButton.setImageResource(R.drawable.button_favor_cancel);
            }
            else
            {
                activity.favorButton.setImageResource(R.drawable.button_favor);
            }
            
            // Uses the flag captured in the constructor, not the current network state.
            if (this.online)
            {
                // 显示文本和图片等
                if (articleItem.getContents() != null && articleItem.getContents().size() > 0)
                {
                    LinkedList contents = articleItem.getContents();
                    for (int i = 0; i < contents.size(); i++)
                    {
                        addContentItem((ContentItem)contents.get(i));
                    }
                }
                
                // 评论显示
                this.activity.commentCount = Integer.parseInt(articleItem.getComments());
                // A count of 0 hides the comment frame and requests no comments; a count string
                // that is not a number throws instead.
                if (this.activity.commentCount == 0)
                {
                    this.activity.commentFrame.setVisibility(View.GONE);
                }
                else
                {
                    // The "{num}" placeholder in the resource text is replaced by the count, e.g.
                    // 12 turns "{num}" into "12"; the text is then shaped like the article text.
                    String commentNum = this.activity.getResources()
                                           .getString(R.string.detail_comment_num)
                                           .replace("{num}", String.valueOf(this.activity.commentCount));
                    
                    try
                    {
                        commentNum = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(commentNum);
                    }
                    catch (ArabicShapingException e)
                    {
                        e.printStackTrace();
                    }
                    
                    
                    this.activity.commentCountView.setText(commentNum);
                    this.activity.commentFrame.setVisibility(View.VISIBLE);
                    
                    // 取得评论列表
                    if (this.activity.progressBar.getVisibility() == View.GONE)
                    {
                        // The bar is shown again while CommentLoadTask runs with 0. Scrolling to
                        // the bottom later raises startPage through DetailScrollTouchListener.
                        this.activity.progressBar.setVisibility(View.VISIBLE);
                    }
                    
                    // Page 0 makes CommentLoadTask build a fresh adapter for the first page and
                    // reset startPage to 1; it hides the progress bar again when it finishes.
                    CommentLoadTask task = new CommentLoadTask(this.activity, 0);
                    task.execute();
                }
            }
            else
            {
                // Offline, the article body is hidden and the fail view takes its place, though
                // the favourite button has already been set.
                if (this.activity.contentLayout.getVisibility() == View.VISIBLE)
                {
                    this.activity.contentLayout.setVisibility(View.GONE);
                }
                
                this.activity.loadingFailView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    protected void updateProgress(Integer... progress)
    {
    }
    
    @Override
    protected ContentEntry doInBackground(String... params)
    {
        return loadDetail(params);
    }
    
    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }
    
    @Override
    protected void onPostExecute(ContentEntry result)
    {
        // Runs on the UI thread, so every view update in showDetail happens there.
        showDetail(result);
    }
    
    @Override
    protected void onPreExecute()
    {
    }
    
    @Override
    protected void onProgressUpdate(Integer... values)
    {
        updateProgress(values);
    }
}
