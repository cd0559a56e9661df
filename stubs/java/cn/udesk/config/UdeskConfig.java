// Stand-in for the Udesk SDK's UdeskConfig: keeps the chat's extra functions; media and form settings have no counterpart here.
package cn.udesk.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.udesk.callback.IFunctionItemClickCallBack;
import cn.udesk.model.FunctionMode;

public class UdeskConfig {
    public final List<FunctionMode> extreFunctions;
    public final IFunctionItemClickCallBack functionItemClickCallBack;

    private UdeskConfig(Builder builder) {
        extreFunctions = builder.mFunctions;
        functionItemClickCallBack = builder.mCallBack;
    }

    public static class Builder {
        private List<FunctionMode> mFunctions = new ArrayList<>();
        private IFunctionItemClickCallBack mCallBack;

        /**
         * This and the following setters up to setDefinedUserTextField ignore their argument here,
         * while the SDK's builder stores them to switch chat inputs and forms.
         */
        public Builder setUseVoice(boolean use) {
            return this;
        }

        public Builder setUsephoto(boolean use) {
            return this;
        }

        public Builder setUsecamera(boolean use) {
            return this;
        }

        public Builder setUsefile(boolean use) {
            return this;
        }

        public Builder setUseMap(boolean use) {
            return this;
        }

        public Builder setUseEmotion(boolean use) {
            return this;
        }

        public Builder setScaleMax(int max) {
            return this;
        }

        public Builder setUserForm(boolean use) {
            return this;
        }

        public Builder setDefinedUserTextField(Map<String, String> fields) {
            return this;
        }

        public Builder setExtreFunctions(List<FunctionMode> functions, IFunctionItemClickCallBack callBack) {
            mFunctions = functions;
            mCallBack = callBack;
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
